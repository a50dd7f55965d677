/*
 * Checks that the SDK starts AppBrainActivity as an interstitial when an event from the
 * "actintevts" setting fires. That setting is either served by the server or kept in the int prefs
 * as if from an earlier run. oneEvent, comebackAfterAMinute and activityStarted hand-encode the
 * setting as nested protobuf messages in URL-safe Base64. startApp resets SDK singletons by
 * reflection and clears timing prefs so each test begins like a first start, then attaches the SDK
 * and waits for a served setting to be stored. Tests drive lifecycles through ActivityController,
 * tell the fired event by the intent's "src" extra, and remove the kept setting in finally.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.appbrain.core.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import adserver.AdServer;
import app.internal.PrefStore;
import app.internal.SdkPrefs;
import app.messages.Level;
import lifecycle.LifecycleHelper;
import setup.ActivitySetup;

import com.appbrain.AppBrainActivity;
import com.google.protobuf.CodedOutputStream;
import com.veltavo.satellite.activity.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The event interstitials for a user who comes back to the app after the configured time away and
 * for an activity that starts, from the SDK's start and its activity callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class EventInterstitialTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The server's event list of one event: its type (1 user comeback, 2 activity started) and its
     * rule, a timeout (field 2) or an activity's label (field 7).
     */
    private static String oneEvent(int type, int ruleField, byte[] rule) throws Exception {
        // Inner message: enum field 1 holds the type and field ruleField holds the rule bytes. It
        // is then wrapped as length-delimited field 1 of the list message.
        ByteArrayOutputStream event = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(event);
        out.writeEnum(1, type);
        out.writeByteArray(ruleField, rule);
        // CodedOutputStream buffers its writes, so without flush toByteArray could return too few
        // bytes.
        out.flush();
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(list);
        out.writeByteArray(1, event.toByteArray());
        out.flush();
        // Encoded as text so it can travel as a string setting value or a string pref.
        return java.util.Base64.getUrlEncoder().encodeToString(list.toByteArray());
    }

    /** A user-comeback event after a minute away. */
    private static String comebackAfterAMinute() throws Exception {
        ByteArrayOutputStream timeout = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(timeout);
        // 60000 ms is the minute, as int64 field 1 of the timeout that becomes field 2 of a type 1
        // event.
        out.writeInt64(1, 60000L);
        out.flush();
        return oneEvent(1, 2, timeout.toByteArray());
    }

    /** An activity-started event for the named activity. */
    private static String activityStarted(String name) throws Exception {
        ByteArrayOutputStream label = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(label);
        // The activity's class name as string field 1 of the label, which becomes field 7 of a
        // type 2 event.
        out.writeString(1, name);
        out.flush();
        return oneEvent(2, 7, label.toByteArray());
    }

    /**
     * The app's launcher start, the server serving the event list; with no list served, the one
     * kept from an earlier run. The SDK's state outlives one test's application: it is started
     * afresh here, so that its activity callbacks are this application's.
     */
    private ActivityController<Activity> startApp(String served, String kept) throws Exception {
        // setup() creates, starts and resumes the launcher before the SDK is attached below.
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        // The singleton outlives each test's application. Clearing its private started flag lets
        // the attach below register callbacks with this application.
        Field started = ActivityLifecycleOwner.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(ActivityLifecycleOwner.getInstance(), false);
        // The field is declared on InterstitialScheduler but set on EventSchedulerHolder.instance.
        // Long.MIN_VALUE keeps an earlier test's show from counting as recent.
        Field shown = InterstitialScheduler.class.getDeclaredField("lastShownTime");
        shown.setAccessible(true);
        shown.setLong(EventSchedulerHolder.instance, Long.MIN_VALUE);
        // Drops activities an earlier test's application left tracked.
        ActivityLifecycleOwner.getInstance().engagementTracker.activities.clear();
        SdkTests.pointAt(server);
        // Clears the stored offer, load and leave times so no earlier test's timing applies.
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("last_offer_time")
                .remove("last_intload_time").remove("usrcmbtr_timestamp").commit();
        // With no served list, the kept one is written straight into the int prefs and the server
        // serves no such setting.
        if (served == null) {
            SdkPrefs.getInstance().getIntPrefs().edit().putString("actintevts", kept).commit();
        } else {
            server.setSettings(Map.of("actintevts", served));
        }
        ActivitySetup.apply(main.get());
        new LifecycleHelper(main.get().getApplication()).attach(main.get());
        if (served != null) {
            // Waits until the served list is readable through PrefsReader, so no test acts before
            // the SDK knows its event.
            await(() -> served.equals(PrefsReader.getString("actintevts", null)));
        }
        return main;
    }

    private static long leftAt() {
        PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
        // 0 when no leave time is stored.
        return prefs.getLong("usrcmbtr_timestamp", 0);
    }

    /** The time the user left, moved back as if the user had been away this long. */
    private static void awayFor(long millis) {
        // Example: 120000 puts the stored time two minutes back, past the one-minute rule, while
        // 10000 stays under it.
        SdkPrefs.getInstance().getSdkPrefs().edit()
                .putLong("usrcmbtr_timestamp", System.currentTimeMillis() - millis).commit();
    }

    @Test
    public void aUserBackAfterTheTimeAwayGetsTheInterstitialAndOneBackSoonerDoesNot()
            throws Exception {
        ActivityController<Activity> main = startApp(comebackAfterAMinute(), null);
        try {
            // Away for 10 s: no interstitial.
            main.pause().stop();
            // Stopping records the leave time asynchronously, so awayFor must wait for it or its
            // value could be overwritten.
            await(() -> leftAt() != 0);
            awayFor(10000L);
            main.restart().resume();
            // The stored time is cleared on return, which marks the first comeback as handled.
            await(() -> leftAt() == 0);

            // Away for 2 minutes: the user-comeback interstitial.
            main.pause().stop();
            await(() -> leftAt() != 0);
            awayFor(120000L);
            main.restart().resume();
            await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);

            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
            // -2 as the default makes a missing extra fail the comparison.
            assertEquals(Level.USER_COMEBACK_INTERSTITIAL_EVENT.getNumber(),
                    intent.getIntExtra("src", -2));
            // Only one activity was started in all, so the 10 s return started none.
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        } finally {
            // The kept setting would otherwise carry into later tests, since the prefs outlive
            // this test's application.
            SdkPrefs.getInstance().getIntPrefs().edit().remove("actintevts").commit();
        }
    }

    @Test
    public void theSettingsScreenThatAnActivityStartedEventNamesGetsTheInterstitialWhenItStarts()
            throws Exception {
        startApp(activityStarted(SettingsActivity.class.getName()), null);
        try {
            // Its creation happens after the SDK is attached, so the SDK's activity callbacks see
            // it start.
            ActivityController<SettingsActivity> next =
                    Robolectric.buildActivity(SettingsActivity.class).setup();
            await(() -> shadowOf(next.get()).peekNextStartedActivity() != null);

            Intent intent = shadowOf(next.get()).getNextStartedActivity();
            assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Level.ACTIVITY_STARTED_INTERSTITIAL_EVENT.getNumber(),
                    intent.getIntExtra("src", -2));
        } finally {
            SdkPrefs.getInstance().getIntPrefs().edit().remove("actintevts").commit();
        }
    }

    @Test
    public void theLauncherThatStartsTheSdkGetsItsOwnActivityStartedInterstitial() throws Exception {
        // The launcher attaches itself after its own creation, which the SDK's callbacks miss.
        ActivityController<Activity> main = startApp(null, activityStarted(Activity.class.getName()));
        try {
            await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);

            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Level.ACTIVITY_STARTED_INTERSTITIAL_EVENT.getNumber(),
                    intent.getIntExtra("src", -2));
        } finally {
            SdkPrefs.getInstance().getIntPrefs().edit().remove("actintevts").commit();
        }
    }
}
