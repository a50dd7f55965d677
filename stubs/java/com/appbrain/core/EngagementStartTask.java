package com.appbrain.core;

import android.app.Activity;

/**
 * Stands in for the ad SDK's task that starts tracking an activity's engagement.
 */
final class EngagementStartTask implements Runnable {
    private final UserEngagementTracker tracker;
    private final Activity activity;
    private final boolean restored;

    EngagementStartTask(UserEngagementTracker tracker, Activity activity, boolean restored) {
        this.tracker = tracker;
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void run() {
        UserEngagementTracker.trackActivityStart(tracker, activity, restored);
    }
}
