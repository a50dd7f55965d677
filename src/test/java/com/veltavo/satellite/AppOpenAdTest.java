/*
 * Tests the app's open-ad manager through real process lifecycle events. foreground builds or
 * restarts one activity and idles, and background pauses and stops it, then waits a second so
 * ProcessLifecycleOwner sends its stop event. The manager is taken from the application by
 * reflection, and its appOpenAd, isLoadingAd and isShowingAd fields are checked together with the
 * latest dialog. ProcessLifecycleOwner and AppInitializer are process-wide singletons, so
 * resetProcessLifecycle zeroes their counters before each test and also drops their observers
 * after it, keeping one test's events from reaching the next test's manager.
 */
package com.veltavo.satellite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private MyApplication app;
    private AppOpenAdManager manager;
    private ActivityController<Activity> activity;

    @Before
    public void startProcessLifecycle() throws Exception {
        resetProcessLifecycle(false);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Reflection reaches the application's appOpenAdManager field; after that the tests read
        // the manager's fields directly.
        manager = (AppOpenAdManager) field(MyApplication.class, "appOpenAdManager").get(app);
        // Running the startup provider after the reset lets AppInitializer start over from its
        // cleared instance.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void resetProcessLifecycleAfter() throws Exception {
        resetProcessLifecycle(true);
    }

    @Test
    public void foregroundLoadsThenShowsAndDismissingReloads() {
        // The first foreground only loads an ad; nothing is shown on this first start.
        foreground();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertFalse(manager.isLoadingAd);
        assertNull(ShadowDialog.getLatestDialog());

        background();
        // Going to the background and coming back is what shows the ad that was loaded earlier.
        foreground();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(manager.isShowingAd);

        ViewGroup content = ad.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // Dismissing starts a new load, so a different ad object is held afterwards.
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void premiumLoadsAndShowsNothing() {
        // This is the premium flag in the app's prefs file; with it set, no load starts and
        // nothing is shown across a return from the background.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        foreground();
        background();
        foreground();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isLoadingAd);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedLoadLetsTheNextForegroundRetry() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the load fails; the loading flag must still be cleared, or the
        // next foreground would not try again.
        shadowOf(cm).setActiveNetworkInfo(null);
        foreground();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isLoadingAd);

        shadowOf(cm).setActiveNetworkInfo(network);
        background();
        foreground();
        assertNotNull(manager.appOpenAd);
        // The ad loaded by this foreground is held for a later return from the background, not
        // shown at once.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adOlderThanFourHoursIsReplacedNotShown() {
        foreground();
        AppOpenAd old = manager.appOpenAd;
        // 14400000 ms is four hours; moving the load time back by that much makes the held ad
        // count as expired on the next foreground.
        manager.loadTime -= 14400000L;
        background();
        foreground();
        // The expired ad is not shown, and a new one is loaded in its place.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotSame(old, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void failedShowDropsTheAdAndTheNextForegroundLoadsAgain() {
        foreground();
        // A null activity makes the show fail; the manager then drops the ad and clears both
        // flags.
        AppOpenAdManager.showAdIfAvailable(manager, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertFalse(manager.isLoadingAd);

        background();
        foreground();
        assertNotNull(manager.appOpenAd);
    }

    private void foreground() {
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup();
        } else {
            // Reusing the controller keeps the same activity, as a return from the background
            // would.
            activity.restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void background() {
        activity.pause().stop();
        // The one-second wait lets ProcessLifecycleOwner's delayed stop event fire, so the app
        // counts as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** ProcessLifecycleOwner and AppInitializer are process-wide singletons that outlive one test. */
    public static void resetProcessLifecycle(boolean observers) throws Exception {
        // Clearing the instance lets the next provider setup run the initializers again.
        field(AppInitializer.class, "sInstance").set(null, null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        field(ProcessLifecycleOwner.class, "startedCounter").set(owner, 0);
        field(ProcessLifecycleOwner.class, "resumedCounter").set(owner, 0);
        // Zero counters with both pause and stop marked as sent describe a process with no started
        // activity, so the next start dispatches a fresh start event.
        field(ProcessLifecycleOwner.class, "pauseSent").set(owner, true);
        field(ProcessLifecycleOwner.class, "stopSent").set(owner, true);
        if (observers) {
            // A new registry drops every observer that was added during the test.
            field(ProcessLifecycleOwner.class, "registry").set(owner, new LifecycleRegistry(owner));
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
