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
        InterstitialScheduler scheduler = SharedConstants.EMPTY_STATE;
        // Always passes 2 and a callback built with false, using the scheduler held in
        // SharedConstants.EMPTY_STATE.
        scheduler.showInterstitial(activity, 2, new AlertCallback(activity, false));
    }
}
