package com.appbrain.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the ad SDK's diagnostics log, as far as the referrer setup uses it: counts of
 * diagnostic events by key.
 */
final class EventLogger {
    private static final EventLogger instance = new EventLogger();

    final Map impressionCounts = new HashMap();

    static EventLogger getInstance() {
        return instance;
    }

    static String eventKey(int event) {
        return "event_" + event;
    }

    synchronized void increment(String key) {
        Integer count = (Integer) impressionCounts.get(key);
        impressionCounts.put(key, count == null ? 1 : count + 1);
    }
}
