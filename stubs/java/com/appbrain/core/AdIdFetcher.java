package com.appbrain.core;

import app.internal.AppContext;
import app.internal.BackgroundTask;
import app.internal.SdkLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the ad SDK's advertising-id loader: loads the id once in the background; callers
 * wait for it a bounded time and get null when there is none (yet).
 */
final class AdIdFetcher {
    private static final AdIdFetcher instance = new AdIdFetcher();

    private final CountDownLatch loaded = new CountDownLatch(1);
    private boolean started;
    private volatile AdIdInfo info;

    static AdIdFetcher getInstance() {
        return instance;
    }

    AdIdInfo fetch(long timeout, TimeUnit unit) {
        synchronized (this) {
            if (!started) {
                started = true;
                BackgroundTask.executeOnPool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            info = AdInfoLoader.load(AppContext.get());
                        } catch (Exception e) {
                            SdkLog.warn("No advertising id", e);
                        }
                        loaded.countDown();
                    }
                });
            }
        }
        try {
            loaded.await(timeout, unit);
        } catch (InterruptedException e) {
            // The id, if any, is returned as it is.
        }
        return info;
    }
}
