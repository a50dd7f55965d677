package com.appbrain.core;

import android.app.Activity;
import android.os.SystemClock;

import app.internal.BackgroundTask;
import app.internal.SdkPrefs;
import app.internal.TaskQueue;
import app.messages.ConfigBuilder;

import java.util.HashSet;

/**
 * Tracks how long a user has been using at least one Activity in this app.
 */
public final class ActiveTimeTracker {

  /**
   * The Activities which are currently active (started).
   */
  private final HashSet activities = new HashSet();
  /**
   * Runs the activity start and stop updates.
   */
  private final TaskQueue taskRunner = new TaskQueue();
  /**
   * How long the Activity has been active (started).
   */
  private long activeTotal;
  /**
   * Wall clock time at which the current active session started, or 0 if not set.
   */
  private long activeStartTime;
  /**
   * The active time as it has been stored in the SDK prefs, note that this does not count the
   * current active time.
   */
  volatile long storedActiveTime = -1;
  /**
   * The last time an Activity was resumed in SystemClock.elapsedRealtime().
   */
  private long lastResumeTime = -1;
  /**
   * The last time the last Activity was stopped, in SystemClock.elapsedRealtime().
   */
  private long lastPauseTime = -1;
  /**
   * Stats are only filled in while this is true.
   */
  private volatile boolean statsEnabled;

  /**
   * Fires ruleId only on the call that crosses the threshold. For example, before 290000 and after
   * 310000 crosses 5 minutes; later calls do not fire again. Uses the remote handler when the SDK
   * is enabled, otherwise a local alert.
   */
  private static void reportThreshold(long before, long after, long threshold, String ruleId) {
    if (before < threshold && after >= threshold) {
      (ActivityLifecycleOwner.getInstance().isEnabled()
          ? EnabledSdkFacade.getInstance() : new DisabledSdkFacade()).handle(ruleId);
    }
  }

  static void addActivity(ActiveTimeTracker tracker, Activity activity) {
    synchronized (tracker) {
      boolean hadActivities = tracker.hasActivities();
      tracker.activities.add(activity);
      // Only the first activity of a session touches the timers; further activities just join the
      // set.
      if (!hadActivities) {
        long now = SystemClock.elapsedRealtime();
        boolean hasStartTime = tracker.activeStartTime != 0;
        if (!hasStartTime) {
          // If we haven't logged yet, set the start time to the current time.
          tracker.activeStartTime = System.currentTimeMillis();
          tracker.activeTotal = 0;
        } else {
          // If we have been stopped for too long, reset the active time. 1800000 is 30 min in
          // milliseconds.
          long stopTime = tracker.lastPauseTime;
          // A gap of more than 30 minutes since the last stop starts a new session.
          boolean stoppedTooLong = stopTime != -1 && stopTime < now - 1800000;
          if (stoppedTooLong) {
            tracker.activeStartTime = System.currentTimeMillis();
            tracker.activeTotal = 0;
          }
        }
        activity.getClass();
        tracker.lastResumeTime = now;
        tracker.lastPauseTime = -1;
      }
    }
  }

  /**
   * Adds the time since the last resume to activeTotal and storedActiveTime. Requires a
   * lastResumeTime of not -1.
   */
  private void accumulateActiveTime(long time) {
    // lastResumeTime must not be -1, or the raw clock value would be added to the totals.
    long interval = time - lastResumeTime;
    activeTotal += interval;
    // The stored total is loaded lazily from prefs on first use.
    if (storedActiveTime < 0) {
      storedActiveTime = SdkPrefs.getInstance().getSdkPrefs()
          .getLong("sest_totta", 0);
    }
    long before = storedActiveTime;
    storedActiveTime += interval;
    long after = storedActiveTime;

    reportThreshold(before, after, 5 * 60 * 1000, "active_5m");
    reportThreshold(before, after, 60 * 60 * 1000, "active_1h");

    // Persist asynchronously.
    BackgroundTask.executeOnPool(new PrefsRunnable(1, this));
    // Moving the resume time forward stops the same interval from being counted twice when
    // fillStats runs mid-session.
    lastResumeTime = time;
  }

  static void removeActivity(ActiveTimeTracker tracker, Activity activity) {
    synchronized (tracker) {
      boolean hadActivities = tracker.hasActivities();
      tracker.activities.remove(activity);
      // Time is added only when the set goes from non-empty to empty.
      if (hadActivities) {
        boolean hasActivities = tracker.hasActivities();
        if (!hasActivities) {
          activity.getClass();
          long now = SystemClock.elapsedRealtime();
          tracker.accumulateActiveTime(now);
          tracker.lastResumeTime = -1;
          tracker.lastPauseTime = now;
        }
      }
    }
  }

  private boolean hasActivities() {
    return !activities.isEmpty();
  }

  public final void onActivityResumed(Activity activity) {
    taskRunner.post(new ActivityStartTask(this, activity));
  }

  public final synchronized void fillStats(ConfigBuilder config) {
    // Does nothing unless statsEnabled is true.
    if (!statsEnabled) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    if (hasActivities()) {
      accumulateActiveTime(now);
    } else {
      long stopTime = lastPauseTime;
      // After more than 30 minutes with no activity, a zero session is reported.
      boolean stoppedTooLong = stopTime != -1 && stopTime < now - 1800000;
      if (stoppedTooLong) {
        activeStartTime = 0;
        activeTotal = 0;
      }
    }

    config.setLong2(activeStartTime);
    config.setLong3(activeTotal);
    config.setLong4(storedActiveTime);
  }

  /**
   * Sets whether stats are filled in by fillStats.
   */
  public final void setStatsEnabled(boolean statsEnabled) {
    this.statsEnabled = statsEnabled;
  }

  public final void onActivityPaused(Activity activity) {
    // Stop updates use the same queue as start updates, so the two stay in order.
    taskRunner.post(new PreferenceTask(1, this, activity));
  }
}
