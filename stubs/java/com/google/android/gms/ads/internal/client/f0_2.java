package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import initialization.InitCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (MobileAds), which is not served.
 * Initialization has nothing to set up here; the listener is told on the main thread.
 */
public final class f0_2 {
    private static f0_2 instance;

    public static synchronized f0_2 d() {
        if (instance == null) {
            instance = new f0_2();
        }
        return instance;
    }

    public void i(Context context, InitCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }
}
