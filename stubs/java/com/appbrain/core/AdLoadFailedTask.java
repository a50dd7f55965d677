package com.appbrain.core;

import ads.AdError;

/**
 * Stands in for the ad SDK's task that tells an interstitial's listener that it failed to load.
 */
final class AdLoadFailedTask implements Runnable {
    private final InterstitialManager manager;

    AdLoadFailedTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.onFailedToLoad(AdError.ERROR);
    }
}
