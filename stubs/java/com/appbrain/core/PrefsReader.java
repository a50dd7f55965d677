package com.appbrain.core;

import android.content.SharedPreferences;

import app.internal.PrefStore;
import app.internal.SdkPrefs;

/**
 * Stands in for the ad SDK's typed reads of the settings the ad server sets (kept as strings in
 * the int prefs), and its offerwall counters in the SDK prefs.
 */
final class PrefsReader {
    private PrefsReader() {
    }

    static String getString(String key, String defaultValue) {
        return SdkPrefs.getInstance().getIntPrefs().getString(key, defaultValue);
    }

    static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(key, null));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getString(key, null));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static double getDouble(double defaultValue, String key) {
        String value = getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Counts an offerwall shown (its offers loaded). */
    static void load() {
        increment("ow_imp");
    }

    /** Counts an offerwall offer clicked. */
    static void reset() {
        increment("ow_click");
    }

    private static void increment(String key) {
        PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, prefs.getInt(key, 0) + 1);
        SdkPrefs.applyOrCommit(editor);
    }
}
