package com.appbrain.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's banner view: a frame that shows the banner's current ad. It loads an
 * ad while it is attached and visible, passes its lifecycle to its controller, and refreshes the
 * ad while one is shown.
 */
public class MeasuredAdView extends FrameLayout {
    final BannerAdController controller;
    final BannerRefresher refresher;

    public MeasuredAdView(Context context, BannerAd bannerAd) {
        super(context);
        refresher = new BannerRefresher(this);
        controller = new BannerAdController(this, bannerAd, refresher);
    }

    /** The view declared in a layout: its options are read from the layout's attributes. */
    public MeasuredAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BannerOptions options = new BannerOptions();
        options.readAttributes(attrs, false);
        refresher = new BannerRefresher(this);
        controller = new BannerAdController(this, options.build(), refresher);
    }

    /** True while the view is attached and shown (it and its parents visible). */
    boolean isActive() {
        return isAttachedToWindow() && isShown();
    }

    void measureView(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Shows the view, or no ad for null; a shown ad is refreshed later. */
    void setContent(View content, ViewGroup.LayoutParams params) {
        removeAllViews();
        if (content != null) {
            addView(content, params);
            refresher.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.refreshState();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            controller.onResumed();
        } else {
            controller.onPaused();
        }
        controller.refreshState();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (controller != null) {
            controller.refreshState();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        controller.onMeasure(widthSpec, heightSpec);
    }
}
