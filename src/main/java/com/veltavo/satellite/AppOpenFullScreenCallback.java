/*
 * Reacts to an app-open ad leaving the screen or failing to show. It drops the ad, clears
 * isShowingAd and immediately starts loading the next one.
 */
package com.veltavo.satellite;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdFailure;

final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    final AppOpenAdManager manager;
    final PendingAction onDismissAction;
    final Activity activity;

    AppOpenFullScreenCallback(AppOpenAdManager manager, PendingAction onDismissAction, Activity activity) {
        super(1);
        this.manager = manager;
        this.onDismissAction = onDismissAction;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the ad first makes isAdAvailable false, so the following loadAd actually sends
        // a new request.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.onDismissAction.getClass();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdFailure adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.onDismissAction.getClass();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only logs, because isShowingAd was already set before show was called.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
