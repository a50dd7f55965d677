package com.appbrain.core;

/**
 * Stands in for the ad SDK's holder of the one scheduler of event interstitials.
 */
final class EventSchedulerHolder {
    static final InterstitialScheduler instance = new InterstitialScheduler(0);

    private EventSchedulerHolder() {
    }
}
