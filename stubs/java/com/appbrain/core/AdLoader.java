package com.appbrain.core;

import app.internal.MainThread;
import app.internal.ResultCallback;
import app.messages.Level;
import app.request.AdRequest;

/**
 * Stands in for the ad SDK's banner ad loader: decides by the server-set sample rate ("bansam",
 * 1 by default) and the free storage whether to ask the ad server for a banner ("ba"); an answer
 * without a usable ad gives the SDK's own banner, and an unsampled load gives no ad (null).
 */
public final class AdLoader {
    final AdRequest contextProvider;
    final BannerAd config;
    private final ResultCallback done;

    public AdLoader(AdRequest contextProvider, BannerAd config, ResultCallback done) {
        this.contextProvider = contextProvider;
        this.config = config;
        this.done = done;
    }

    /** Starts the load on the main thread (DispatchTask type 0). */
    public void load() {
        MainThread.post(new DispatchTask(0, this));
    }

    /** Ends the load's start; nothing is left to release. */
    void finish() {
    }

    static void startLoad(AdLoader loader) {
        new SamplingCallback(loader, new LoadCallback(loader)).start();
    }

    static double getSampleRate(AdLoader loader) {
        return PrefsReader.getDouble(1.0, "bansam");
    }

    static void onSuccess(AdLoader loader) {
        RequestCache.getInstance().request(Level.BANNER, null, loader.config.getCustomAnalytics(),
                new SingleAppBannerCallback(loader.contextProvider.getContext(), loader.config,
                        new AdLoadCallback(loader)));
    }

    static void setResult(AdLoader loader, SizeClassifier ad) {
        loader.done.accept(ad);
    }
}
