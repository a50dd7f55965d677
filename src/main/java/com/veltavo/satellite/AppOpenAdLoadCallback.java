/*
 * Receives the result of an app-open ad load and records it in the shared AppOpenAdManager.
 */
package com.veltavo.satellite;

import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdLoadFailure;

import java.util.Date;

final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpenAdManager manager;

    AppOpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object data) {
        manager.appOpenAd = (AppOpenAd) data;
        manager.isLoadingAd = false;
        // The load time is what isAdAvailable compares against to decide whether the ad is still
        // fresh.
        manager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(AdLoadFailure loadAdError) {
        // Only the loading flag is cleared, so the next loadAd or showAdIfAvailable call starts a
        // new request.
        this.manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
    }
}
