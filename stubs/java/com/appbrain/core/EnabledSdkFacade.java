package com.appbrain.core;

import android.app.Activity;

import app.messages.Level;

/**
 * Stands in for the ad SDK's missing facade used while the SDK runs (called by the app as e3_2):
 * the back-press interstitial and named events.
 */
public final class EnabledSdkFacade implements SdkFacade {
    private static final EnabledSdkFacade instance = new EnabledSdkFacade();

    public static EnabledSdkFacade getInstance() {
        return instance;
    }

    /**
     * Loads and shows an interstitial with default options, as the event interstitials do; the
     * timing rules (load interval, offer interval) decide whether anything is shown.
     */
    @Override
    public void showInterstitial(Activity activity) {
        InterstitialManager manager = new InterstitialManager(new InterstitialOptions(),
                InterstitialTimer.intLoadTiming(), null, false);
        manager.setActivity(activity);
        manager.show(activity, InterstitialTimer.offerwallTiming(), AdRequestSender.defaultWeight(),
                Level.DIRECT);
    }

    /** Queues the named event for upload with the other events. */
    @Override
    public void handle(String name) {
        EventManager.getInstance().logEvent(name, 1, "", "", false);
    }
}
