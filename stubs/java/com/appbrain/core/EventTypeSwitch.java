package com.appbrain.core;

/**
 * Stands in for the ad SDK's switch map of interstitial event types (1 user comeback, 2 activity
 * started) to the cases of InterstitialScheduler.
 */
final class EventTypeSwitch {
    static final int[] map = {1, 2};

    private EventTypeSwitch() {
    }
}
