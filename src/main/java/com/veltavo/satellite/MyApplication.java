/*
 * Application that, outside processes whose name contains "remote", registers for activity
 * callbacks, logs the ads library version, starts ads initialization, observes the process
 * lifecycle and creates the app-open ad manager. It remembers the last started activity. Whenever
 * the process comes to the foreground, it shows or loads an app-open ad unless the "premium"
 * preference is set.
 */
package com.veltavo.satellite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.internal.client.MobileAdsClient;

import java.util.Iterator;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        String myProcessName = null;
        // Before API 28 there is no getProcessName, so the name is found by matching this pid
        // among running processes. The loop keeps the last match and leaves null when nothing
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            myProcessName = this.getProcessName();
        } else {
            int myPid = Process.myPid();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.pid == myPid) {
                    myProcessName = info.processName;
                }
            }
        }
        Log.d("admob", "PROCESS NAME " + myProcessName);
        // A null name counts as eligible. In a process whose name contains "remote" none of this
        // setup runs, and appOpenAdManager stays null.
        if (myProcessName == null || !myProcessName.contains("remote")) {
            this.registerActivityLifecycleCallbacks(this);
            StringBuilder message = (new StringBuilder()).append("Google Mobile Ads SDK Version: ");
            MobileAdsClient.getInstance();
            String[] parts = TextUtils.split("21.3.0", "\\.");
            VersionInfo version;
            // A version string that does not split into exactly three parts, or has a non-numeric
            // part, is logged as 0.0.0.
            if (parts.length != 3) {
                version = new VersionInfo(0, 0, 0);
            } else {
                try {
                    version = new VersionInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                } catch (NumberFormatException e) {
                    version = new VersionInfo(0, 0, 0);
                }
            }
            Log.d("admob", message.append(version).toString());
            Log.i("admob", "calling MobileAds.initialize from MyApplication");
            InitializationListener listener = new InitializationListener();
            MobileAdsClient.getInstance().initialize(this, listener);
            // This makes ON_START of the whole process reach onMoveToForeground through the
            // generated adapter.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            this.appOpenAdManager = new AppOpenAdManager();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, newly started activities don't replace currentActivity, so it
        // keeps the activity the ad was shown over.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        boolean hasPro = PrefsHelper.getBooleanPref(this, "premium");
        Log.d("admob", "Should show open ad: " + "true");
        Log.d("admob", "Has pro: " + hasPro);
        // Premium users skip both showing and loading.
        if (!hasPro) {
            AppOpenAdManager.showAdIfAvailable(this.appOpenAdManager, this.currentActivity);
        }

    }
}
