package com.appbrain.core;

import android.os.Bundle;

/**
 * Stands in for the ad SDK's task that drops the stored away time on a fresh start.
 */
final class RestoreStateTask implements Runnable {
    private final Bundle savedState;

    RestoreStateTask(Bundle savedState) {
        this.savedState = savedState;
    }

    @Override
    public void run() {
        UserEngagementTracker.clearTimestampIfNewState(savedState);
    }
}
