package com.appbrain.core;

import android.view.View;

/**
 * Stands in for the ad SDK's native interstitial screen ("interstitial"): one app of the ad
 * server's ad list, filling the screen.
 */
final class InterstitialScreen extends AdViewPresenter {
    InterstitialScreen(DialogHost host) {
        super(host);
    }

    @Override
    View wrap(View content) {
        return content;
    }

    @Override
    protected String getName() {
        return "InterstitialScreen";
    }
}
