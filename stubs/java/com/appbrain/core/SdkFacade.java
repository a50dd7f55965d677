package com.appbrain.core;

import android.app.Activity;

/**
 * Stands in for the ad SDK's missing facade interface: what the app and the SDK call whether the
 * SDK runs (EnabledSdkFacade) or is off (DisabledSdkFacade).
 */
public interface SdkFacade {
    /** On back press: shows an interstitial if the timing rules allow. */
    void showInterstitial(Activity activity);

    /** Logs a named event. */
    void handle(String name);
}
