package com.appbrain.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import app.internal.PrefStore;
import app.internal.SdkPrefs;
import app.internal.TaskQueue;

import java.util.HashSet;

/**
 * Tracks how long the user stays away from the application.
 */
final class UserEngagementTracker {
  /**
   * All tracking work is posted to this queue instead of running on the caller.
   */
  private final TaskQueue executor = new TaskQueue();

  /**
   * Activities now tracked. The away timestamp is written only once this set is empty.
   */
  final HashSet activities = new HashSet();

  /**
   * Queues {@link #trackActivityStart}.
   */
  final void onActivityStarted(Activity a) {
    // Whether the activity was restored is worked out before posting, while the activity is in
    // hand.
    final boolean restored = AdRequestSender.isFinishing(a);
    executor.post(new EngagementStartTask(this, a, restored));
  }

  /**
   * Queues {@link #clearTimestampIfNewState}.
   */
  final void onRestoreState(Bundle savedState) {
    executor.post(new RestoreStateTask(savedState));
  }

  /**
   * Queues {@link #trackActivityStop}.
   */
  final void onActivityStopped(Activity a) {
    executor.post(new ActivityStopTask(this, a));
  }

  /**
   * Tracks user engagement data when an activity starts.
   *
   * @param toTrack Activity that we start to track.
   * @param fromOnRestoreState If true, no engagement event is reported.
   */
  static void trackActivityStart(UserEngagementTracker tracker,
      Activity toTrack, boolean fromOnRestoreState) {
    PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
    long lastTime = prefs.getLong("usrcmbtr_timestamp", 0);
    // A stored 0 means no timestamp and gives 0. Otherwise, a stop at 1000 and a start at 61000
    // give 60000 ms away.
    long userEngagement = lastTime == 0
        ? 0 : System.currentTimeMillis() - lastTime;
    tracker.activities.add(toTrack);

    // The timestamp is removed once read, so each away period is reported only once.
    clearLegacyTimestamp();
    if (!fromOnRestoreState) {
      EventSchedulerHolder.instance.showInterstitial(toTrack, 1, new UserComebackFilter(userEngagement));
    }
  }

  /**
   * Removes the stored usrcmbtr_timestamp from the SharedPreferences, if set.
   */
  static void clearLegacyTimestamp() {
    PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
    if (prefs.getLong("usrcmbtr_timestamp", 0) != 0) {
      SharedPreferences.Editor edit = prefs.edit();
      edit.remove("usrcmbtr_timestamp");
      SdkPrefs.applyOrCommit(edit);
    }
  }

  /**
   * Clears the stored timestamp when there is no saved state to restore.
   */
  static void clearTimestampIfNewState(Bundle savedState) {
    // A null bundle means a fresh start, so any stored away time is dropped.
    if (savedState == null) {
      clearLegacyTimestamp();
    }
  }

  /**
   * Stops tracking the activity and stores the current time once no tracked
   * activity is left.
   */
  static void trackActivityStop(UserEngagementTracker tracker,
      Activity toStop) {
    tracker.activities.remove(toStop);
    if (tracker.activities.isEmpty()) {
      PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
      // An existing timestamp is kept, so the away time counts from the first time no activity was
      // tracked.
      if (prefs.getLong("usrcmbtr_timestamp", 0) == 0) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("usrcmbtr_timestamp", System.currentTimeMillis());
        SdkPrefs.applyOrCommit(edit);
      }
    }
  }
}
