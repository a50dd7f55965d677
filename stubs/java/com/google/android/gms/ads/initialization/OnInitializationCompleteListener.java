package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads initialization listener, which is not served.
 */
public interface OnInitializationCompleteListener {
    /**
     * No status is passed, whereas the library's method receives an InitializationStatus.
     */
    void onInitializationComplete();
}
