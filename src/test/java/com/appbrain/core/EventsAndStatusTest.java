/*
 * Checks what the SDK sends to the server. This covers events queued through
 * EnabledSdkFacade.handle and uploaded when a wake-up job or the alarm service runs, the status
 * message attached to them, the install referrer, diagnostics logs, and the settings fetched at
 * start. startApp builds a launcher and applies the SDK against the AdServer. runWakeup plays the
 * system's part by cancelling the pending AppBrainJobService job and running the service by hand.
 * Requests are read by protobuf field number, and events, statusSentWith, logs and errorNotes
 * select them by path ("ev", "log") and fields. server.status sets server failures, and stopServer
 * clears "forcealm" so it cannot reach later tests.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.appbrain.core.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import adserver.AdServer;
import app.internal.AppContext;
import app.internal.PackageUtils;
import app.internal.SdkPrefs;
import app.internal.SharedProviders;
import lifecycle.LifecycleHelper;
import setup.ActivitySetup;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * Events sent on the SDK's wake-ups, the status info sent with them, the install referrer, the
 * diagnostics log and the settings asked for at the start, against the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsAndStatusTest {
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
    }

    @After
    public void stopServer() {
        SdkPrefs.getInstance().getIntPrefs().edit().remove("forcealm").commit();
        server.stop();
    }

    /** The launcher screen's start: it starts the SDK, pointed at the stand-in. */
    private Activity startApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTests.pointAt(server);
        ActivitySetup.apply(activity);
        return activity;
    }

    /** Settings answers the SDK could not use (logged as such). */
    private static long failedSettings() {
        // ShadowLog keeps entries for the whole test, so the count is cumulative and callers
        // compare it against a baseline.
        return ShadowLog.getLogsForTag("AdSdk").stream()
                .filter(log -> log.msg.equals("Can't fetch the settings")).count();
    }

    @Test
    public void keptSettingsStayWhenTheServerFailsOrAnswersNoMessage() throws Exception {
        server.setSettings(Map.of("bbt", "1000"));
        startApp();
        await(() -> "1000".equals(PrefsReader.getString("bbt", null)));
        // Baseline for the two failures that follow.
        long failed = failedSettings();
        try {
            server.setSettings(Map.of("bbt", "2000"));
            server.status = 500;
            startApp();
            // The 500 answer must be logged as one unusable settings fetch.
            await(() -> failedSettings() == failed + 1);

            // A web page where the settings are due.
            server.status = 200;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            SdkTests.pointAt(server);
            // "pserver" now points at a path that answers 200 with a web page instead of a
            // settings message, which must count as a second failure.
            SdkPrefs.getInstance().getIntPrefs().edit()
                    .putString("pserver", server.url() + "/offerwall").commit();
            ActivitySetup.apply(activity);
            await(() -> failedSettings() == failed + 2);

            // Neither failure replaced the stored "1000", and the "2000" never arrived.
            assertEquals("1000", PrefsReader.getString("bbt", null));
        } finally {
            SdkPrefs.getInstance().getIntPrefs().edit().remove("bbt").commit();
        }
    }

    private static JobScheduler jobScheduler() {
        return (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private static JobInfo pendingWakeup() {
        // Finds the first pending job whose service is AppBrainJobService, or returns null.
        for (JobInfo job : jobScheduler().getAllPendingJobs()) {
            if (job.getService().getClassName().equals(AppBrainJobService.class.getName())) {
                return job;
            }
        }
        return null;
    }

    /** The system runs the pending wake-up job: the job service sends the events and finishes. */
    private static void runWakeup() throws Exception {
        await(() -> pendingWakeup() != null);
        // Cancelling the job first means any wake-up pending after this run was scheduled by the
        // run itself, which the retry test relies on.
        jobScheduler().cancel(pendingWakeup().getId());
        AppBrainJobService service = Robolectric.buildService(AppBrainJobService.class).create().get();
        // Returning true means the work goes on after onStartJob returns, so completion is awaited
        // through jobFinished.
        assertTrue(service.onStartJob(null));
        await(() -> shadowOf(service).getIsJobFinished());
    }

    /** The events of the name the server received ("ev", field 2 the name). */
    private List<AdServer.Request> events(String name) {
        List<AdServer.Request> found = new ArrayList<>();
        for (AdServer.Request request : server.requests("ev")) {
            // The has(2) check keeps requests without a name from being read.
            if (request.has(2) && name.equals(request.string(2))) {
                found.add(request);
            }
        }
        return found;
    }

    /** The status Config (field 1) sent with the one event of the name. */
    private AdServer.Request statusSentWith(String name) throws Exception {
        List<AdServer.Request> sent = events(name);
        // Exactly one such event, so the status cannot come from another send.
        assertEquals(1, sent.size());
        return sent.get(0).messages(1).get(0);
    }

    @Test
    public void loggedEventIsUploadedWhenTheWakeupRuns() throws Exception {
        startApp();
        // handle only queues the event, so nothing is sent before a wake-up.
        EnabledSdkFacade.getInstance().handle("active_5m");
        assertTrue(events("active_5m").isEmpty());

        runWakeup();

        assertEquals(1, events("active_5m").size());
    }

    @Test
    public void eventIsKeptForARetryWhenTheServerFails() throws Exception {
        startApp();
        server.status = 503;
        EnabledSdkFacade.getInstance().handle("active_1h");
        runWakeup();
        // Tried, and a retry wake-up is due within 450 s.
        assertFalse(server.requests("ev").isEmpty());
        // The failed run itself schedules the retry.
        await(() -> pendingWakeup() != null);
        // 450000 ms is the 450 s retry delay: 7.5 minutes.
        assertEquals(450000L, pendingWakeup().getMinLatencyMillis());

        server.status = 200;
        // Baseline so the failed attempt's received request is not counted as the send.
        int before = events("active_1h").size();
        runWakeup();
        assertEquals(before + 1, events("active_1h").size());

        // Sent once: a later wake-up has none of it left.
        startApp();
        runWakeup();
        assertEquals(before + 1, events("active_1h").size());
    }

    @Test
    public void forcedAlarmWakeupStartsTheAlarmService() throws Exception {
        startApp();
        // Read at the next startApp, which is expected to schedule an AlarmManager alarm for
        // AppBrainService instead.
        SdkPrefs.getInstance().getIntPrefs().edit().putString("forcealm", "1").commit();
        EnabledSdkFacade.getInstance().handle("alarm_event");
        startApp();

        ShadowAlarmManager alarms = shadowOf(
                (AlarmManager) AppContext.get().getSystemService(Context.ALARM_SERVICE));
        await(() -> alarms.peekNextScheduledAlarm() != null);
        // The alarm's PendingIntent holds the intent that must start AppBrainService.
        Intent wake = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AppBrainService.class.getName(), wake.getComponent().getClassName());
        // Delivers that intent as one start command with id 1. The service stops itself after
        // sending.
        ServiceController<AppBrainService> service =
                Robolectric.buildService(AppBrainService.class, wake).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());

        assertEquals(1, events("alarm_event").size());
    }

    private static PackageInfo app(String name, long installedAt, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = installedAt;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // Only system apps carry FLAG_SYSTEM. The others have no flags.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        return info;
    }

    @Test
    public void requestGoesOutWithTheKeptUserAgent() throws Exception {
        startApp();
        EnabledSdkFacade.getInstance().handle("agent_event");
        runWakeup();

        // The request's user agent must be the one SharedProviders keeps.
        assertEquals(SharedProviders.getUserAgent().get(), events("agent_event").get(0).userAgent);
    }

    @Test
    public void statusCarriesDeviceFactsAndInstalledAppCounts() throws Exception {
        long now = System.currentTimeMillis();
        // Installed 2, 20 and 90 days ago plus a 2-day system app. Field 60 is therefore 1, the
        // week app only, and field 1 is 2, the week and month apps. The old and system apps count
        // in neither.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(app("com.example.week", now - 2 * DAY, false));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(app("com.example.month", now - 20 * DAY, false));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(app("com.example.old", now - 90 * DAY, false));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(app("com.example.system", now - 2 * DAY, true));
        // The counts kept are over an hour old, and so is the installed-package list.
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("pref_vector_timestamp").commit();
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);

        startApp();
        // A stored timestamp shows the counts were computed on this start, after the installs.
        await(() -> SdkPrefs.getInstance().getSdkPrefs().getLong("pref_vector_timestamp", 0) != 0);
        EnabledSdkFacade.getInstance().handle("status_event");
        runWakeup();

        AdServer.Request status = statusSentWith("status_event");
        assertEquals(Build.MODEL, status.string(53));
        assertEquals(Build.MANUFACTURER, status.string(51));
        assertEquals(Build.VERSION.SDK_INT, status.number(58));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), status.string(25));
        // Installed apps (not system ones): all, the last 7 days, the last 30 days.
        assertEquals(4, status.number(21));
        assertEquals(1, status.number(60));
        assertEquals(2, status.number(1));
    }

    @Test
    public void statusCarriesTheActiveTimeOfAFewMinutesOfUse() throws Exception {
        Activity activity = startApp();
        // Resumes the launcher so a use session is running.
        new LifecycleHelper(activity.getApplication()).resume(activity);
        EnabledSdkFacade.getInstance().handle("use_start");
        runWakeup();
        long before = statusSentWith("use_start").number(44);

        // Five minutes pass on the main looper's clock while the session stays resumed.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        EnabledSdkFacade.getInstance().handle("use_5m");
        // A new start so a wake-up is pending for runWakeup.
        startApp();
        runWakeup();

        // The session's active time (field 44) has grown by the five minutes.
        assertTrue(statusSentWith("use_5m").number(44) - before >= 5 * 60 * 1000L);
    }

    @Test
    public void referrerGivenToTheReceiverReachesTheStatus() throws Exception {
        startApp();
        // Addressed to this app's package, so only its own receiver gets the referrer.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                        .putExtra("referrer", "utm_source=globe"));
        // The receiver stores the referrer under "ref" before any event is sent.
        await(() -> "utm_source=globe".equals(
                SdkPrefs.getInstance().getSdkPrefs().getString("ref", null)));
        EnabledSdkFacade.getInstance().handle("referrer_event");
        runWakeup();

        assertEquals("utm_source=globe", statusSentWith("referrer_event").string(57));
    }

    /** A new process: the referrer manager is made again. */
    private static InstallReferrerManager newReferrerManager() throws Exception {
        // Clears the private static singleton so getInstance builds a manager as a new process
        // would.
        Field instance = InstallReferrerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return InstallReferrerManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static int referrerAttempts() {
        return SdkPrefs.getInstance().getSdkPrefs().getInt("install_referrer_attempts", 0);
    }

    @Test
    public void referrerClientFailureEndsAfterItsRetries() throws Exception {
        startApp();
        // No stored referrer and four attempts already made, so the next one is the fifth.
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("install_referrer")
                .putInt("install_referrer_attempts", 4).commit();

        // The fifth attempt: the store's referrer service can't be reached.
        InstallReferrerManager manager = newReferrerManager();
        long start = System.nanoTime();
        assertNull(manager.awaitReferrer(10, TimeUnit.SECONDS));
        // Null returned under 9 s of the 10 s wait shows the failure ends the wait early instead
        // of timing out.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(9));
        // The failed attempt is counted.
        assertEquals(5, referrerAttempts());

        // No further attempt once five were made; waiters get no referrer at once.
        manager = newReferrerManager();
        assertNull(manager.awaitReferrer(10, TimeUnit.SECONDS));
        // The count stays at 5, so this manager made no attempt.
        assertEquals(5, referrerAttempts());
    }

    /** The diagnostics documents the SDK server received ("log"). */
    private List<AdServer.Request> logs() {
        return server.requests("log");
    }

    /** The caught-error notes (field 5; kind 4, field 4) with the message (field 5). */
    private int errorNotes(String message) throws Exception {
        int found = 0;
        for (AdServer.Request log : logs()) {
            for (AdServer.Request note : log.messages(5)) {
                // The has checks keep notes without a kind or message from being read. Only kind 4
                // with an exactly equal message counts.
                if (note.has(4) && note.number(4) == 4 && note.has(5)
                        && message.equals(note.string(5))) {
                    found++;
                }
            }
        }
        return found;
    }

    @Test
    public void caughtErrorReachesTheDiagnosticsLog() throws Exception {
        startApp();
        PackageUtils.errorHandler.onError(new IllegalStateException("lookup failed"));
        // Ten seconds on the main looper let the delayed log upload run.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        await(() -> !logs().isEmpty());

        assertEquals(1, errorNotes("lookup failed"));
        // Sent with the status.
        assertNotNull(logs().get(0).messages(1).get(0).string(25));
    }

    @Test
    public void diagnosticsLogIsKeptWhenItsSendFails() throws Exception {
        startApp();
        // The first upload gets a 500 answer.
        server.status = 500;
        PackageUtils.errorHandler.onError(new IllegalStateException("first"));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        await(() -> !logs().isEmpty());

        server.status = 200;
        // The failed upload was still received, so only a later request shows the resend.
        int failed = logs().size();
        PackageUtils.errorHandler.onError(new IllegalStateException("second"));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        await(() -> logs().size() > failed);

        AdServer.Request sent = logs().get(logs().size() - 1);
        int first = 0;
        for (AdServer.Request note : sent.messages(5)) {
            if (note.has(5) && note.string(5).equals("first")) {
                first++;
            }
        }
        // "first" arrives once in the successful upload: kept after the failed send and not
        // duplicated.
        assertEquals(1, first);
    }
}
