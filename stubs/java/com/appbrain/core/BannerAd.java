package com.appbrain.core;

import android.util.AttributeSet;

import app.ads.AdId;
import app.ads.BannerListener;
import app.internal.RandomUtil;

/**
 * Stands in for the ad SDK's banner: the options it was built with (design, colours, title and
 * button texts, ad id, extras, grid size), and the host its view's requests report to.
 */
public final class BannerAd {
    private final int appDesign;
    private final int colorsStyle;
    private final int titleStyle;
    private final int buttonStyle;
    private final int designStyle;
    private final int[] size;
    private final AdId adId;
    private final boolean extraFlag;
    private final String extraTag;
    private final BannerListener listener;

    BannerAd(BannerOptions options) {
        appDesign = options.appDesign;
        colorsStyle = options.colorsStyle;
        titleStyle = options.titleStyle;
        buttonStyle = options.buttonStyle;
        designStyle = options.designStyle;
        size = new int[] {options.rows, options.columns};
        adId = options.adId;
        extraFlag = options.extraFlag;
        extraTag = options.extraTag;
        BannerListener set = options.getListener();
        listener = set != null ? set : new EmptyAdCallback();
    }

    /** The attribute's value when it is one of the count styles, else a random style. */
    static int readStyleAttribute(AttributeSet attrs, boolean forceAppLinks, String name, int count) {
        int value = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/lib/com.appbrain", name, -1);
        return value >= 0 && value < count ? value : RandomUtil.nextInt(count);
    }

    int getRendererIndex() {
        return appDesign;
    }

    int getColorIndex() {
        return colorsStyle;
    }

    int getTitleIndex() {
        return titleStyle;
    }

    int getButtonIndex() {
        return buttonStyle;
    }

    int getDesignIndex() {
        return designStyle;
    }

    AdId getAdId() {
        return adId;
    }

    String getCustomAnalytics() {
        return extraTag;
    }

    boolean getSettings() {
        return extraFlag;
    }

    int[] getSize() {
        return size;
    }

    /** The options a request of this banner's view loads with. */
    BannerAd getRequestOptions() {
        return this;
    }

    /** Nothing in the SDK reads whether the banner is loaded. */
    void setLoaded(boolean loaded) {
    }

    void onFailed() {
        listener.onAdRequestDone(false);
    }

    void onResult(boolean success) {
        listener.onAdRequestDone(success);
    }

    void onClicked() {
        listener.onClick();
    }

}
