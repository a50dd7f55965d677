package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the singleton behind the Google Mobile Ads SDK entry point (MobileAds), which is not
 * served. Initialization has nothing to set up here; the listener is told on the main thread.
 */
public final class MobileAdsClient {
    private static MobileAdsClient instance;

    public static synchronized MobileAdsClient getInstance() {
        if (instance == null) {
            instance = new MobileAdsClient();
        }
        return instance;
    }

    public void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }
}
