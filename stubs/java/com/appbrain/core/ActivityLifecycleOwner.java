package com.appbrain.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import app.internal.PackageUtils;
import app.internal.SdkInitializer;
import app.internal.SdkPrefs;
import app.messages.AdConfig;
import protobuf.InvalidProtocolBufferException;

import java.lang.ref.WeakReference;

/**
 * Stands in for the ad SDK's missing state singleton (also called by the app as r7 and by the SDK
 * as ConnectivityChecker): starts the SDK once and holds the activity trackers.
 */
public final class ActivityLifecycleOwner {
    private static final ActivityLifecycleOwner instance = new ActivityLifecycleOwner();

    final ActiveTimeTracker activeTimeTracker = new ActiveTimeTracker();
    final UserEngagementTracker engagementTracker = new UserEngagementTracker();
    final StartedActivity state = new StartedActivity();

    private volatile boolean started;
    private volatile boolean foreground;

    public static ActivityLifecycleOwner getInstance() {
        return instance;
    }

    /**
     * Starts the SDK on the first call: init, the activity callbacks, the install-referrer lookup
     * and the diagnostics log of caught errors. Every call ensures a pending
     * wake-up (to send events, once the prefs are loaded), rescans the installed apps when
     * their cached counts are old and asks for the server's settings when those kept are old.
     * The foreground flag is set once any caller starts it from an app screen.
     */
    public synchronized void start(Context context, boolean fromForeground) {
        if (!started) {
            SdkInitializer.init(context);
            ((Application) context.getApplicationContext())
                    .registerActivityLifecycleCallbacks(new SdkActivityTracker(this));
            activeTimeTracker.setStatsEnabled(true);
            InstallReferrerManager.getInstance(context);
            PackageUtils.errorHandler = new ExceptionLogger();
            started = true;
        }
        SdkPrefs.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                WakeupScheduler.ensureScheduled();
            }
        });
        PrefVectorCache.getInstance().scheduleLoad();
        EventLogger.getInstance().fetchSettings();
        if (fromForeground) {
            foreground = true;
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** True once the SDK has been started and may show its screens. */
    public boolean isEnabled() {
        return started;
    }

    public boolean isForeground() {
        return foreground;
    }

    public ActiveTimeTracker getActiveTimeTracker() {
        return activeTimeTracker;
    }

    /**
     * Records a created activity as the latest one, and hands it the app alert that the settings
     * hold ("alert": an AdConfig in URL-safe Base64) to show once its main queue is idle. One
     * attached by hand that the callbacks did not see created (the screen that starts the SDK)
     * gets their activity-started check; one they saw is left as they attached it.
     */
    public void attachActivity(final Activity activity, boolean fromCallbacks) {
        if (!fromCallbacks) {
            if (state.isLast(activity)) {
                return;
            }
            if (!AdRequestSender.isFinishing(activity)) {
                SdkPrefs.getInstance().runOnUi(new ShowAlertRunnable(activity));
            }
        }
        state.record(activity);
        SdkPrefs.getInstance().runWhenReady(new Runnable() {
            @Override
            public void run() {
                String alert = PrefsReader.getString("alert", null);
                if (alert != null) {
                    try {
                        Looper.myQueue().addIdleHandler(new IdleTask(activity,
                                AdConfig.parseFrom(Base64.decode(alert, Base64.URL_SAFE)), new AlertStateService()));
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        // a malformed alert is ignored, as malformed stored events are
                    }
                }
            }
        });
    }

    /** The last activity created or started, weakly held. */
    static final class StartedActivity {
        private WeakReference last;

        synchronized void record(Activity activity) {
            last = new WeakReference(activity);
        }

        synchronized boolean isLast(Activity activity) {
            return last != null && last.get() == activity;
        }
    }
}
