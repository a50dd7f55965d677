package com.appbrain.core;

import android.content.SharedPreferences;

import app.internal.AppContext;
import app.internal.MainThread;
import app.internal.PrefStore;
import app.internal.SdkLog;
import app.internal.SdkPrefs;
import app.messages.ConfigEntry;
import app.messages.Document;
import app.messages.ExperimentConfig;
import app.messages.Metric;
import app.messages.MetricBuilder;
import app.messages.Report;
import app.messages.SessionEventBuilder;
import app.network.ProtoClient;
import app.transport.RequestPayload;
import protobuf.MessageLite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the ad SDK's diagnostics log: diagnostic pings (Metric, by kind) and named counts
 * (Section) are merged, one at a time on the log's own thread, into one
 * pending Document kept in a file of the app's files folder. A flush sends it with the status
 * Config (ResponseHandler) to the SDK server (action "log"; both are guesses, as the callers do not
 * name a destination); a failed send keeps it for the next flush. The same client, on the same
 * thread, asks the SDK server for its settings (a guess as well: action "settings", the request
 * a Report of the status, the answer an ExperimentConfig whose items are kept in the int prefs).
 */
final class EventLogger {
    private static final EventLogger instance = new EventLogger();
    private static final String FILE = "appbrain_log";
    private static final long SETTINGS_AGE = 24L * 60 * 60 * 1000;

    /** Pings still allowed per kind (Metric level); a kind not in the map is not capped. */
    final Map impressionCounts = new HashMap();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ResponseHandler handler = new ResponseHandler();
    private final ProtoClient client = new ProtoClient(ServerUrls.sdkServer) {
        @Override
        protected RequestPayload parseResponse(MessageLite request, String action) {
            return handler.serialize(request, action);
        }
    };
    private Document pending;
    private boolean loaded;

    static EventLogger getInstance() {
        return instance;
    }

    static String eventKey(int event) {
        return "event_" + event;
    }

    /** A diagnostic ping of the kind, stamped now. */
    static MetricBuilder createEvent(int kind) {
        MetricBuilder event = Metric.newBuilder();
        event.setLevel(kind);
        event.setTimestamp(System.currentTimeMillis());
        return event;
    }

    static SessionEventBuilder newSessionEvent() {
        return Document.newBuilder();
    }

    void log(MetricBuilder event) {
        worker.execute(new ImpressionCapTask(this, (Metric) event.build(), 10000L));
    }

    /** Counts one occurrence of the named event. */
    void increment(String key) {
        worker.execute(new ReportEventTask(this, key, 1));
    }

    /** Adds the document to the pending one (on the log's thread). */
    static void logEvent(Document document) {
        EventLogger logger = instance;
        Document merged = logger.pending();
        logger.pending = merged == null ? document
                : (Document) merged.toBuilder().mergeFrom(document).build();
        try {
            FileOutputStream out = new FileOutputStream(logger.file());
            try {
                out.write(logger.pending.toByteArray());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            SdkLog.warn("Can't save the log", e);
        }
    }

    /** Sends the pending document after the delay. */
    static void scheduleFlush(final EventLogger logger, long delayMillis) {
        MainThread.postDelayed(delayMillis, new Runnable() {
            @Override
            public void run() {
                logger.worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        logger.flush();
                    }
                });
            }
        });
    }

    private void flush() {
        Document document = pending();
        if (document == null) {
            return;
        }
        try {
            client.request(document, "log");
            pending = null;
            file().delete();
        } catch (Exception e) {
            SdkLog.warn("Can't send the log", e);
        }
    }

    /**
     * Asks the SDK server for its settings when those kept are missing or a day old, and keeps
     * each item's value under its key in the int prefs; a failed or malformed answer keeps nothing.
     */
    void fetchSettings() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
                long now = System.currentTimeMillis();
                if (now - prefs.getLong("settings_time", 0) < SETTINGS_AGE) {
                    return;
                }
                try {
                    ExperimentConfig config = (ExperimentConfig) ExperimentConfig.parser()
                            .parse(client.request(Report.getDefaultInstance(), "settings"));
                    SharedPreferences.Editor editor = SdkPrefs.getInstance().getIntPrefs().edit();
                    for (Object item : config.getItems()) {
                        editor.putString(((ConfigEntry) item).getKey(), ((ConfigEntry) item).getValue());
                    }
                    editor.commit();
                    prefs.edit().putLong("settings_time", now).commit();
                } catch (Exception e) {
                    SdkLog.warn("Can't fetch the settings", e);
                }
            }
        });
    }

    private Document pending() {
        if (!loaded) {
            loaded = true;
            File file = file();
            if (file.exists()) {
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        pending = Document.parseFrom(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    SdkLog.warn("Can't read the log", e);
                }
            }
        }
        return pending;
    }

    private File file() {
        return new File(AppContext.get().getFilesDir(), FILE);
    }
}
