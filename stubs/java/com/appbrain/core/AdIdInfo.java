package com.appbrain.core;

/**
 * Stands in for the ad SDK's advertising id with its limit-ad-tracking flag.
 */
final class AdIdInfo {
    private final String id;
    private final boolean limitAdTracking;

    AdIdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    String getId() {
        return id;
    }

    boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
