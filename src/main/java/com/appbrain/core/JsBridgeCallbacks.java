package com.appbrain.core;

import app.internal.SdkLog;

/**
 * Callbacks of the offerwall page.
 */
final class JsBridgeCallbacks implements LifecycleListener {
    final OfferwallPage ad;

    JsBridgeCallbacks(OfferwallPage ad) {
        this.ad = ad;
    }

    @Override
    public final void onResumed() {
        // Resume reports the impression, pause closes the page, and destroy only logs.
        ImpressionIds.report(ad.getScreenId(), 4);
    }

    @Override
    public final void onPaused() {
        ad.close();
    }

    @Override
    public final void onDestroyed() {
        SdkLog.error("AdJavaScriptInterface.showOfferWall() called from offerwall");
    }
}
