package com.appbrain.core;

/**
 * Stands in for the ad SDK's task that reports an untracked offerwall's offers at once, the way
 * a tracked one is reported when the page pauses.
 */
final class ReportTask implements Runnable {
    private final WebOfferBridge bridge;

    ReportTask(WebOfferBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.sendImpression();
    }
}
