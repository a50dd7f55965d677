package com.appbrain.core;

final class TimedRunner implements Runnable {
    final EventManager manager;
    final Runnable callback;

    TimedRunner(EventManager manager, Runnable action) {
        this.manager = manager;
        callback = action;
    }

    @Override
    public final void run() {
        // The clicked apps are checked when this runs, not when it was scheduled.
        long delayMillis = manager.analytics.checkInstalls();
        // The flush schedules the next wakeup after the delay that check returns.
        new FlushCallback(manager, delayMillis, callback).start(new Void[0]);
    }
}
