package com.appbrain.core;

/**
 * Stands in for the ad SDK's task that passes the page's showOfferWall() to the bridge's listener.
 */
final class OfferWallTask implements Runnable {
    private final WebOfferBridge bridge;

    OfferWallTask(WebOfferBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.listener.onShowOfferWall();
    }
}
