package com.google.android.gms.ads;

import ads.AdFailure;

/**
 * Stand-in for the Google Mobile Ads full-screen content callback, which is not served.
 */
public abstract class FullScreenContentCallback {
    /**
     * Ignored; the library's constructor takes no argument.
     */
    public FullScreenContentCallback(int unused) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure failure) {
    }
}
