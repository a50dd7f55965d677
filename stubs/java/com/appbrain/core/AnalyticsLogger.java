package com.appbrain.core;

import app.internal.PackageUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the ad SDK's click tracker: a clicked app that is installed within a day is
 * logged as an install event (kind 4), found on the wake-ups that follow the click.
 */
final class AnalyticsLogger {
    private static final long WINDOW = 24L * 60 * 60 * 1000;
    private static final long RECHECK = 15L * 60 * 1000;

    private final Map clicks = new LinkedHashMap();

    private static final class Click {
        final String url;
        final String tracking;
        final long time = System.currentTimeMillis();

        Click(String url, String tracking) {
            this.url = url;
            this.tracking = tracking;
        }
    }

    synchronized void record(String pkg, String url, String tracking) {
        clicks.put(pkg, new Click(url, tracking));
    }

    /**
     * Logs the installs of clicked apps; returns the delay to the next check, or -1 when no click
     * is left to watch.
     */
    synchronized long checkInstalls() {
        long time = System.currentTimeMillis();
        for (Iterator it = clicks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String pkg = (String) entry.getKey();
            Click click = (Click) entry.getValue();
            if (PackageUtils.isPackageInstalled(pkg)) {
                EventManager.getInstance().logEvent(pkg, 4, click.url, click.tracking, true);
                it.remove();
            } else if (click.time < time - WINDOW) {
                it.remove();
            }
        }
        return clicks.isEmpty() ? -1 : RECHECK;
    }
}
