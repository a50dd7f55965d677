package com.appbrain.core;

import app.internal.MainThread;

/**
 * Stands in for the ad SDK's banner refresh: while the view stays active, its ad is replaced by a
 * newly loaded one every minute.
 */
final class BannerRefresher implements Runnable {
    static final long INTERVAL_MS = 60000L;
    private final MeasuredAdView view;
    private boolean scheduled;

    BannerRefresher(MeasuredAdView view) {
        this.view = view;
    }

    /** Schedules the next refresh, unless one is already scheduled. */
    void resume() {
        if (!scheduled) {
            scheduled = true;
            MainThread.postDelayed(INTERVAL_MS, this);
        }
    }

    @Override
    public void run() {
        scheduled = false;
        if (view.isActive()) {
            BannerAdController.cancelRequest(view.controller);
            BannerAdController.refreshRequest(view.controller);
        }
    }
}
