/*
 * Logs a session event built with default values, then has the EventLogger schedule its next flush
 * 10000 ms, ten seconds, later.
 */
package com.appbrain.core;

import app.messages.Document;
import app.messages.SessionEventBuilder;

final class ReschedulingTask implements Runnable {
    final EventLogger owner;

    ReschedulingTask(EventLogger eventLogger) {
        this.owner = eventLogger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionEventBuilder builder = EventLogger.newSessionEvent();
        builder.setDefaults();
        EventLogger.logEvent((Document) builder.build());
        EventLogger.scheduleFlush(this.owner, 10000L);
    }
}
