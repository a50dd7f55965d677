package com.appbrain.core;

final class TimedRunner implements Runnable {
    final EventManager state;
    final Runnable callback;

    TimedRunner(EventManager manager, Runnable action) {
        state = manager;
        callback = action;
    }

    @Override
    public final void run() {
        EventManager manager = state;
        // The time is read when this runs, not when it was scheduled.
        long timestamp = manager.analytics.now();
        // The callback is passed through with that time.
        new FlushCallback(manager, timestamp, callback).start(new Void[0]);
    }
}
