package com.appbrain.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.internal.PackageUtils;
import app.internal.ResultCallback;

/**
 * Stands in for the ad SDK's scan of the installed apps (not system ones) into VectorState; the
 * extra values of the previous state are kept.
 */
final class InstalledAppsScanner implements Runnable {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ResultCallback callback;
    private final VectorState previous;

    InstalledAppsScanner(ResultCallback callback, VectorState previous) {
        this.callback = callback;
        this.previous = previous;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        long newest = 0;
        int count = 0;
        int count7 = 0;
        int count30 = 0;
        for (Object o : PackageUtils.getInstalledPackages()) {
            PackageInfo info = (PackageInfo) o;
            if (info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            count++;
            newest = Math.max(newest, info.firstInstallTime);
            if (info.firstInstallTime >= now - 7 * DAY) {
                count7++;
            }
            if (info.firstInstallTime >= now - 30 * DAY) {
                count30++;
            }
        }
        callback.accept(new VectorState(newest, count, count7, count30,
                previous != null ? previous.extraValues : new int[0]));
    }
}
