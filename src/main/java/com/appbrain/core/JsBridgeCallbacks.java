package com.appbrain.core;

import app.internal.SdkLog;

/**
 * Callbacks of the offerwall page.
 */
final class JsBridgeCallbacks implements BridgeListener {
    final OfferwallPage ad;

    JsBridgeCallbacks(OfferwallPage ad) {
        this.ad = ad;
    }

    @Override
    public final void onAppClicked() {
        // A click reports the impression, close closes the page, and show-offerwall only logs.
        ImpressionIds.report(ad.getScreenId(), 4);
    }

    @Override
    public final void onClose() {
        ad.close();
    }

    @Override
    public final void onShowOfferWall() {
        SdkLog.error("AdJavaScriptInterface.showOfferWall() called from offerwall");
    }
}
