/*
 * Drives the AdRequest behind a banner view from the view's lifecycle callbacks. updateRequest is
 * where requests are started or dropped: a request is created only while the view is active and
 * not in edit mode. It is cancelled, and the view's content cleared, once the view is inactive.
 * refreshState then reports the load state to the host BannerAd, and onMeasure reuses the previous
 * size when a measure pass yields zero.
 */
package com.appbrain.core;

import android.view.View;
import android.view.View.MeasureSpec;
import app.request.AdRequest;
import app.request.ViewListener;

/**
 * Controller for BannerAd.
 */
public final class BannerAdController implements BannerLifecycle {

  final MeasuredAdView adView;
  final BannerRefresher refresher;
  final BannerAd host;
  private AdRequest request;
  private int lastWidth;
  private int lastHeight;
  private final ViewListener listener = new ViewCallback(this);

  public BannerAdController(MeasuredAdView adView, BannerAd host,
      BannerRefresher refresher) {
    this.adView = adView;
    this.host = host;
    this.refresher = refresher;
  }

  /**
   * Cancels the request and clears the view's content whatever the view's active state, unlike
   * updateRequest, which cancels only for an inactive view.
   */
  static void cancelRequest(BannerAdController ctrl) {
    if (ctrl.request != null) {
      ctrl.request.cancel();
      ctrl.request = null;
      ctrl.adView.setContent(null, null);
    }
  }

  /** A closed banner hides its view. */
  static void handleClose(BannerAdController ctrl) {
    ctrl.adView.setVisibility(View.GONE);
  }

  static void refreshRequest(BannerAdController ctrl) {
    ctrl.updateRequest();
  }

  /**
   * Starts a request when the view is active, or cancels the running one when
   * it is not. Returns whether a new request was started.
   */
  final boolean updateRequest() {
    boolean requestSent = false;
    if (adView.isActive()) {
      if (request == null && !adView.isInEditMode()) {
        request = AdRequest.create(
            adView.getContext(),
            host.getRequestOptions(),
            listener);
        requestSent = true;
      }
    } else if (request != null) {
      request.cancel();
      request = null;
      adView.setContent(null, null);
    }
    return requestSent;
  }

  @Override
  public final void refreshState() {
    // This applies only when no new request was started. With no request the host is set not
    // loaded, and with a loaded request it is set loaded. A request still loading leaves the
    // host's flag unchanged.
    if (!updateRequest()) {
      if (request == null) {
        host.setLoaded(false);
      } else if (request.isLoaded()) {
        host.setLoaded(true);
      }
    }
  }

  @Override
  public final void onAttached() {
    updateRequest();
  }

  @Override
  public final void onResumed() {
    // Updating first means that a request just created on resume is resumed as well.
    updateRequest();
    if (request != null) {
      request.resume();
    }
  }

  @Override
  public final void onPaused() {
    if (request != null) {
      request.pause();
    }
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    adView.measureView(widthSpec, heightSpec);
    // If the last pass gave 320x50 and this one gives width 0, the view is measured again with
    // width EXACTLY 320 and the original height spec.
    boolean fixWidth = adView.getMeasuredWidth()
        == 0 && lastWidth > 0;
    boolean fixHeight = adView.getMeasuredHeight()
        == 0 && lastHeight > 0;
    if (fixWidth || fixHeight) {
      int width = fixWidth ? MeasureSpec.makeMeasureSpec(lastWidth,
          MeasureSpec.EXACTLY) : widthSpec;
      int height = fixHeight ? MeasureSpec.makeMeasureSpec(lastHeight,
          MeasureSpec.EXACTLY) : heightSpec;
      adView.measureView(width, height);
    }
    lastWidth = adView.getMeasuredWidth();
    lastHeight = adView.getMeasuredHeight();
  }
}
