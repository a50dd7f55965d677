/*
 * Holds at most one app-open ad plus loading and showing flags, which the two callback classes
 * update. showAdIfAvailable either does nothing while an ad is showing, starts a load when no
 * fresh ad exists, or shows the stored ad.
 */
package com.veltavo.satellite;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

final class AppOpenAdManager {
    AppOpenAd appOpenAd;
    boolean isLoadingAd;
    boolean isShowingAd;
    long loadTime;

    public AppOpenAdManager() {
        this.appOpenAd = null;
        this.isLoadingAd = false;
        this.isShowingAd = false;
        this.loadTime = 0L;
    }

    static void showAdIfAvailable(AppOpenAdManager manager, Activity activity) {
        PendingAction onShowComplete = new NoOpAction();
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is attached and isShowingAd set before show, so a repeat call during
            // display only logs.
            manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, onShowComplete, activity));
            manager.isShowingAd = true;
            manager.appOpenAd.show(activity);
        }
    }

    // a loaded ad is only used within four hours of loading
    private boolean isAdAvailable() {
        return this.appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    final void loadAd(Context context) {
        if (!this.isLoadingAd) {
            if (!this.isAdAvailable()) {
                // Set before the request so overlapping calls return early; both load callbacks
                // clear it again.
                this.isLoadingAd = true;
                AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000",
                        new AdRequest.Builder().build(), new AppOpenAdLoadCallback(this));
            }
        }
    }
}
