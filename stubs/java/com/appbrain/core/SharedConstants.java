package com.appbrain.core;

/**
 * Stands in for the ad SDK's holder of the one scheduler of event interstitials.
 */
final class SharedConstants {
    static final InterstitialScheduler EMPTY_STATE = new InterstitialScheduler(0);

    private SharedConstants() {
    }
}
