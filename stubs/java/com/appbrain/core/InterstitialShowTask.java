package com.appbrain.core;

import android.app.Activity;

import ads.AdListener;
import app.messages.Level;
import mediation.Mediator;

/**
 * Stands in for the ad SDK's task that shows a loaded interstitial (posted by InterstitialManager):
 * the listener is registered for the screen's events and the screen is opened. Without a mediator
 * the SDK's own offerwall screen is shown; an app-requested one counts as a direct source.
 */
final class InterstitialShowTask implements Runnable {
    private final Activity activity;
    private final InterstitialOptions options;
    private final AdListener listener;
    private final Level level;

    InterstitialShowTask(Activity activity, boolean timed, InterstitialOptions options,
            AdListener listener, Mediator mediator, double weight, Level level) {
        this.activity = activity;
        this.options = options;
        this.listener = listener;
        this.level = level;
    }

    @Override
    public void run() {
        InterstitialRequest request = new InterstitialRequest(options,
                level != null ? level : Level.DIRECT);
        request.listenerId = ImpressionIds.register(listener);
        AdRequestSender.show(activity, request);
    }
}
