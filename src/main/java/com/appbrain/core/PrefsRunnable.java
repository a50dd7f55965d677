/*
 * Runs one of two preference jobs chosen by kind; data must be a PreferenceCache for kind 0 and an
 * ActiveTimeTracker otherwise, or the cast throws.
 */
package com.appbrain.core;

import android.content.SharedPreferences;
import android.os.SystemClock;
import app.internal.BackgroundTask;
import app.internal.SdkPrefs;

/**
 * Kind 0 checks the "pdn" preference and schedules a task when it changed or is stale;
 * any other kind stores the active time.
 */
final class PrefsRunnable implements Runnable {

  public final int kind;
  final Object data;

  public PrefsRunnable(int kind, Object data) {
    this.kind = kind;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        String value = SdkPrefs.getInstance().getIntPrefs().getString("pdn", null);
        if (value != null) {
          PreferenceCache cache = (PreferenceCache) data;
          // Reschedules on a changed value or after 480000 ms (8 minutes); with lastUpdate
          // 1000000, an unchanged value triggers again once elapsedRealtime passes 1480000.
          if (!value.equals(cache.lastValue)
              || SystemClock.elapsedRealtime() > cache.lastUpdate + 480000L) {
            // Updating the cache before queueing makes same-value runs in the next 8 minutes do
            // nothing.
            cache.lastValue = value;
            cache.lastUpdate = SystemClock.elapsedRealtime();
            BackgroundTask.executeOnPool(new PreferenceTask(0, this, value));
          }
        }
        return;
     
      default:

        SharedPreferences.Editor editor = SdkPrefs.getInstance().getSdkPrefs().edit();
        editor.putLong("sest_totta", ((ActiveTimeTracker) data).storedActiveTime);
        SdkPrefs.applyOrCommit(editor);
        return;

    }
  }
}
