package com.appbrain.core;

import android.os.Bundle;
import android.view.View;

/**
 * Stands in for the ad SDK's native interstitial screen ("interstitial"), whose layouts this build does not
 * have: it builds no view, so its host reports the screen as failed and closes, as for a screen
 * it does not know.
 */
final class InterstitialScreen extends AppBrainScreen {
    InterstitialScreen(DialogHost host) {
        super(host);
    }

    @Override
    protected View createView(Bundle arguments, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected String getName() {
        return "InterstitialScreen";
    }
}
