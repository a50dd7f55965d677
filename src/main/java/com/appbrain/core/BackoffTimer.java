package com.appbrain.core;

import android.os.SystemClock;

/**
 * Tracks a doubling back-off delay measured from the last recorded attempt.
 */
final class BackoffTimer {
    long lastTime = SystemClock.elapsedRealtime();
    long backoffMs = 2000;

    private BackoffTimer() {
    }

    /**
     * The int argument is ignored.
     */
    BackoffTimer(int i) {
        this();
    }

    // True once more than 30 minutes have passed after the back-off window ended.
    static boolean isExpired(BackoffTimer timer) {
        return SystemClock.elapsedRealtime() > timer.lastTime + timer.backoffMs + 1800000L;
    }

    static void recordAttempt(BackoffTimer timer) {
        timer.lastTime = SystemClock.elapsedRealtime();
        long backoff = timer.backoffMs;
        // Doubling stops after 128000 ms, so the delay goes 2000, 4000 up to 256000 ms and then
        // stays there.
        if (backoff <= 128000L) {
            timer.backoffMs = backoff * 2L;
        }
    }

    static long remainingDelay(BackoffTimer timer) {
        long remaining = timer.lastTime + timer.backoffMs - SystemClock.elapsedRealtime();
        // Clamped so callers never see a negative delay.
        if (remaining < 0L) {
            return 0L;
        }
        return remaining;
    }
}
