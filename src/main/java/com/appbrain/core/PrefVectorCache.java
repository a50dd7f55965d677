/*
 * Keeps a VectorState in shared preferences as a single process-wide instance, registered with the
 * base cache under "pref_vector" with a one-hour value of 3,600,000 ms. readValue and writeValue
 * map the state to fixed keys and back. fetchAsync runs an InstalledAppsScanner on a background
 * pool, passing it the callback and the currently cached state.
 */
package com.appbrain.core;

import android.content.SharedPreferences;
import app.internal.BackgroundTask;
import app.internal.PrefStore;
import app.internal.ResultCallback;
import app.internal.TimestampedPrefCache;

public final class PrefVectorCache extends TimestampedPrefCache {

    private static final PrefVectorCache INSTANCE = new PrefVectorCache();

    private PrefVectorCache() {
        super("pref_vector", 60 * 60 * 1000);
    }

    public static PrefVectorCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected final Object readValue(PrefStore s) {
        // A missing timestamp reads as 0 and a missing count as -1.
        long lastTimestamp = s.getLong("pref_ola", 0);
        int count = s.getInt("pref_ac", -1);
        int count7Days = s.getInt("pref_ac7", -1);
        int count30Days = s.getInt("pref_ac30", -1);
        int apps = s.getInt("pref_f", -1);
        int[] fp;
        // "pref_f2" is looked at only when "pref_f" is present, so the array has zero, one or two
        // entries; pref_f=3 with pref_f2 absent gives {3}.
        if (apps >= 0) {
            int npp = s.getInt("pref_f2", -1);
            if (npp >= 0) {
                fp = new int[] {apps, npp};
            } else {
                fp = new int[] {apps};
            }
        } else {
            fp = new int[0];
        }
        return new VectorState(lastTimestamp, count, count7Days, count30Days, fp);
    }

    @Override
    protected final void writeValue(SharedPreferences.Editor edit, Object value) {
        VectorState p = (VectorState) value;
        edit.putLong("pref_ola", p.lastTimestamp);
        edit.putInt("pref_ac", p.count);
        edit.putInt("pref_ac7", p.count7Days);
        edit.putInt("pref_ac30", p.count30Days);
        // Entries present in the array are written; the keys of missing ones are removed, so an
        // earlier write's values are not read back.
        if (p.extraValues.length > 0)
            edit.putInt("pref_f", p.extraValues[0]);
        else
            edit.remove("pref_f");
        if (p.extraValues.length > 1)
            edit.putInt("pref_f2", p.extraValues[1]);
        else
            edit.remove("pref_f2");
    }

    @Override
    protected final void fetchAsync(ResultCallback rc) {
        // The scanner receives the last cached state as well as the callback.
        VectorState prev = (VectorState) get();
        BackgroundTask.executeOnPool(new InstalledAppsScanner(rc, prev));
    }
}
