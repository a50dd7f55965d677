/*
 * Decides whether an interstitial or an offer may be shown, using stored last-show times, minimum
 * intervals and sampling ratios read from PrefsReader. makeTiming turns an interval in seconds and
 * a ratio into a Sample. checkTiming requires a started lifecycle and an available sender, then
 * applies the interval and a random draw against the ratio. tryShowOffer applies that check to the
 * last offer time and, on success, records both the load time and the offer time.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;
import app.ads.AdPreloader;
import app.ads.ReadyCheck;
import app.internal.PrefStore;
import app.internal.SdkPrefs;
import app.messages.Sample;
import app.messages.SampleBuilder;

public final class InterstitialTimer implements ReadyCheck {
    private static final InterstitialTimer instance = new InterstitialTimer();

    private static Sample makeTiming(String intervalKey, int defaultInterval, String ratioKey) {
        // The interval is read in seconds and stored as milliseconds; for example, 86400 becomes
        // 86,400,000 ms. The ratio defaults to 1.0.
        long interval = PrefsReader.getInt(intervalKey, defaultInterval) * 1000L;
        double ratio = PrefsReader.getDouble(1.0D, ratioKey);
        SampleBuilder builder = Sample.newBuilder();
        builder.setTimestamp(interval);
        builder.setRatio(ratio);
        return (Sample) builder.build();
    }

    public static InterstitialTimer getInstance() {
        return instance;
    }

    public static boolean canShowInterstitial(Sample sample) {
        return checkTiming("last_intload_time", sample);
    }

    // A stored time in the future is reset; otherwise the interval must have passed before sampling.
    private static boolean checkTiming(String key, Sample sample) {
        if (ActivityLifecycleOwner.getInstance().isStarted() && AdRequestSender.isAvailable()) {
            // A null sample skips both the interval check and the sampling.
            if (sample == null) {
                return true;
            }
            PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
            long lastTime = prefs.getLong(key, 0L);
            long now = System.currentTimeMillis();
            // A stored time ahead of the clock is reset to 0 and the interval is not checked this
            // time, so a clock moved backwards cannot block shows for good.
            if (lastTime > now) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(key, 0L);
                SdkPrefs.applyOrCommit(editor);
            } else if (lastTime > now - sample.getTimestamp()) {
                return false;
            }

            // Math.random is below 1, so a ratio of 1.0 always passes and a ratio of 0 never does.
            if (Math.random() < sample.getRatio()) {
                return true;
            }
        }

        return false;
    }

    public static Sample intLoadTiming() {
        return makeTiming("intldint", 0, "intldsam");
    }

    public static Sample offerwallTiming() {
        return makeTiming("offerwall", 86400, "intshsam");
    }

    @Override
    public boolean isReady(Context context) {
        return AdPreloader.getInstance().isLoaded(context);
    }

    /**
     * Synchronized so that the check and the two writes happen as one step with respect to other
     * callers of this method.
     */
    synchronized boolean tryShowOffer(Sample sample, long loadTime) {
        boolean allowed = checkTiming("last_offer_time", sample);
        if (allowed) {
            PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            // The caller's loadTime becomes last_intload_time, which canShowInterstitial checks
            // later.
            editor.putLong("last_intload_time", loadTime);
            editor.putLong("last_offer_time", System.currentTimeMillis());
            SdkPrefs.applyOrCommit(editor);
        }

        return allowed;
    }
}
