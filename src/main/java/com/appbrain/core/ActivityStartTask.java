/*
 * Runnable that ActiveTimeTracker.onActivityResumed posts to its task queue; running it calls
 * addActivity, which updates tracking under the tracker's lock.
 */
package com.appbrain.core;

import android.app.Activity;

/**
 * A task to add Activities.
 */
final class ActivityStartTask implements Runnable {
  final ActiveTimeTracker owner;
  final Activity activity;

  ActivityStartTask(ActiveTimeTracker owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run() {
    ActiveTimeTracker.addActivity(owner, activity);
  }
}
