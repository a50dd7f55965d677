package com.appbrain.core;

/**
 * Stands in for the ad SDK's installed-app statistics: the newest first-install time, the number
 * of installed apps and of those installed in the last 7 and 30 days, and extra values kept from
 * the server.
 */
final class VectorState {
    final long lastTimestamp;
    final int count;
    final int count7Days;
    final int count30Days;
    final int[] extraValues;

    VectorState(long lastTimestamp, int count, int count7Days, int count30Days, int[] extraValues) {
        this.lastTimestamp = lastTimestamp;
        this.count = count;
        this.count7Days = count7Days;
        this.count30Days = count30Days;
        this.extraValues = extraValues;
    }

    int getMode() {
        return count;
    }

    int getFirst() {
        return count7Days;
    }

    int getSecond() {
        return count30Days;
    }

    int[] getItems() {
        return extraValues;
    }

    /** Milliseconds since the newest install, or 0 when unknown. */
    long getElapsed() {
        return lastTimestamp > 0 ? Math.max(0, System.currentTimeMillis() - lastTimestamp) : 0;
    }
}
