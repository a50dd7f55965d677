package com.appbrain.core;

import android.app.Activity;

/**
 * A Runnable that passes the activity to the shared interstitial scheduler.
 */
final class ShowAlertRunnable implements Runnable {
    final Activity activity;

    ShowAlertRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Always passes 2 (activity started) and a filter built with false to the shared scheduler.
        EventSchedulerHolder.instance.showInterstitial(activity, 2,
                new ActivityStartedFilter(activity, false));
    }
}
