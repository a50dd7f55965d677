package com.appbrain.core;

import android.app.Activity;

/**
 * Stands in for the ad SDK's missing facade used while the SDK is off (called by the app as o6):
 * does nothing.
 */
public final class DisabledSdkFacade implements SdkFacade {
    @Override
    public void showInterstitial(Activity activity) {
    }

    @Override
    public void handle(String name) {
    }
}
