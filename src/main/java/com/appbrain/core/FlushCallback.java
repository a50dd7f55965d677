package com.appbrain.core;

import app.internal.BackgroundTask;

/**
 * A background task which posts all pending events and schedules the next wakeup.
 */
final class FlushCallback extends BackgroundTask {

    final EventManager owner;
    final long delayMillis;
    final Runnable onFlushed;

    FlushCallback(EventManager owner, long delayMillis, Runnable onFlushed) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.onFlushed = onFlushed;
    }

    @Override
    protected final Object doInBackground() {
        return EventManager.flushPendingEvents(owner);
    }

    @Override
    protected final void onPostExecute(Object done) {
        long delayInMillis = delayMillis;
        // When posting failed, retry within a bounded delay
        if (!((Boolean) done).booleanValue() && (delayInMillis < 0 || delayInMillis > 450000L)) {
            delayInMillis = 450000L;
        }
        WakeupScheduler.scheduleWakeup(delayInMillis);
        // onFlushed runs after scheduling, whether or not posting succeeded.
        onFlushed.run();
    }

}
