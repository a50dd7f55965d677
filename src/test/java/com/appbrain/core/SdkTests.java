/*
 * Helpers shared by the SDK tests. await polls a condition while advancing the paused main looper,
 * so work posted back from background threads gets to run. startApp builds a bare activity, stores
 * the given AdServer's URL for the SDK's servers, and only then starts the SDK on that activity,
 * so the start reads those servers.
 */
package com.appbrain.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adserver.AdServer;
import app.internal.SdkInitializer;
import app.internal.SdkPrefs;
import lifecycle.LifecycleHelper;
import setup.ActivitySetup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the SDK's tests share: the app's start of the SDK, and waiting for its background work. */
final class SdkTests {
    private SdkTests() {
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is twenty seconds of wall time; each pass advances the looper by 50 ms of fake
        // time and sleeps 10 ms of real time so background threads can make progress.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Checking once more after the loop turns a timed-out wait into a failure with a clear
        // message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The launcher screen's start: it starts the SDK, its servers pointed at the stand-in. */
    static Activity startApp(AdServer server) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This must come before ActivitySetup.apply, because the start reads the server URLs and
        // the settings time written here.
        pointAt(server);
        ActivitySetup.apply(activity);
        new LifecycleHelper(activity.getApplication()).attach(activity);
        return activity;
    }

    /**
     * The SDK's kept prefs before a start, as an earlier run leaves them: its ad, offerwall and
     * SDK servers pointed at the stand-in, and its settings due to be asked for.
     */
    static void pointAt(AdServer server) {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        SdkPrefs.getInstance().getIntPrefs().edit().putString("adserver", server.url())
                .putString("owserver", server.url()).putString("pserver", server.url()).commit();
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("settings_time").commit();
    }
}
