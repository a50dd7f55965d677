package com.appbrain.core;

import android.app.Activity;

/**
 * Stands in for the ad SDK's task that stops tracking an activity's engagement.
 */
final class ActivityStopTask implements Runnable {
    private final UserEngagementTracker tracker;
    private final Activity activity;

    ActivityStopTask(UserEngagementTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public void run() {
        UserEngagementTracker.trackActivityStop(tracker, activity);
    }
}
