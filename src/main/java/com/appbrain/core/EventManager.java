package com.appbrain.core;

import android.os.SystemClock;

import app.internal.SdkLog;
import app.internal.SdkPrefs;
import app.messages.Envelope;
import app.messages.Event;
import app.messages.EventBuilder;

import java.util.Collections;
import java.util.List;

/**
 * Collects application events and sends them to the server.
 */
public final class EventManager {

    /**
     * A list of events, that could not be sent to the server yet, e.g. because a
     * network error occurred.
     */
    @SuppressWarnings("unchecked")
    private final List pendingEvents = Collections.synchronizedList(new EventQueue(Event.parser()));

    private EventManager() {
    }

    /**
     * The int argument is ignored; it lets AnalyticsHolder build the single instance while the
     * no-argument constructor stays private.
     */
    EventManager(int unused) {
        this();
    }

    /**
     * Returns an instance of {@link EventManager}.
     */
    public static EventManager getInstance() {
        return AnalyticsHolder.instance;
    }

    /**
     * Sends all pending events. Returns false if sending failed.
     */
    static boolean flushPendingEvents(EventManager em) {
        // Locking the manager keeps two flushes from posting the same events; addEvent locks only
        // the list, so adding is not blocked.
        synchronized (em) {
            boolean success = true;
            // Post all pending events
            for (Event e : (Event[]) em.pendingEvents.toArray(new Event[0])) {
                try {
                    Envelope response = AdRequestHandler.getInstance().fetchEvent(e);
                    // A null response keeps the event for a later flush without counting as
                    // failure.
                    if (response != null) {
                        em.pendingEvents.remove(e);
                    } else {
                        SdkLog.warn("Empty response saving SendAppEvent");
                    }
                } catch (Exception ex) {
                    // The first exception ends the flush; remaining events stay queued.
                    success = false;
                    break;
                }
            }
            return success;
        }
    }

    final void addEvent(EventBuilder b) {
        Event e = (Event) b.build();
        pendingEvents.add(e);
    }

    /**
     * Runs the given task once the SDK preferences are ready.
     */
    public final void postTask(Runnable task) {
        SdkPrefs.getInstance().runWhenReady(new TimedRunner(this, task));
    }

    final void recordAndReschedule(String label, String slot, String payload) {
        analytics.record(label, slot, payload);
        // A 0 delay replaces any pending wakeup with an immediate one.
        WakeupScheduler.scheduleWakeup(0);
    }

    final void logEvent(String label, int eventKind, String slot, String payload, boolean sample) {
        EventBuilder b = buildEvent(label, eventKind, slot, payload);
        // Only kind 4 events are enabled, and only when sample is set.
        if (eventKind == 4 && sample) {
            b.enable();
        }
        addEvent(b);
    }

    final AnalyticsLogger analytics = new AnalyticsLogger();

    /**
     * Creates an event builder with the given values and the current times.
     */
    static EventBuilder buildEvent(String label, int eventKind, String slot, String payload) {
        EventBuilder ev = Event.newBuilder();
        ev.setSource(label);
        ev.setEventKind(eventKind);
        // Both clocks are stored: time since boot is unaffected by wall-clock changes.
        ev.setCount(SystemClock.elapsedRealtime());
        ev.setTimeMillis(System.currentTimeMillis());
        ev.setLabel(slot);
        ev.setTag(payload);
        return ev;
    }

}
