package com.appbrain.core;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialBuilder;
import app.internal.MainThread;
import app.internal.SdkLog;
import app.messages.Level;

/**
 * Callbacks of an HTML banner; notifies the banner of a click at most once.
 */
final class HtmlBannerCallback implements BridgeListener {
    final BannerAd banner;
    /**
     * Guards onClicked so it fires at most once across app clicks and show-offerwall.
     */
    private boolean closed;
    final Context context;

    HtmlBannerCallback(Context context, BannerAd banner) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onAppClicked() {
        if (!closed) {
            closed = true;
            banner.onClicked();
        }
    }

    @Override
    public final void onClose() {
        // Ignored for HTML banners
        SdkLog.error("HTML banner tried to call close()");
    }

    @Override
    public final void onShowOfferWall() {
        // Request an interstitial ad.
        InterstitialBuilder builder = new InterstitialBuilder();
        builder.setCustomAnalytics(banner.getCustomAnalytics());
        builder.setAdId(banner.getAdId());
        // Every show-offerwall sends this interstitial request, even after the click was already
        // notified.
        InterstitialRequest request = new InterstitialRequest(new InterstitialOptions(builder),
                Level.BANNER);
        Activity activity = MainThread.getActivity(context);
        AdRequestSender.show(activity, request);
        // The click notification follows the request, and only if an app click has not sent it.
        if (!closed) {
            closed = true;
            banner.onClicked();
        }
    }
}
