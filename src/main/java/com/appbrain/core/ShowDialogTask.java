/*
 * Carries an activity, an ad and an immediacy flag so that showing the ad can run later as a
 * Runnable.
 */
package com.appbrain.core;

import android.app.Activity;

import app.messages.AdConfig;

/** Shows the ad with {@link AdViewer} unless the activity is finishing. */
final class ShowDialogTask implements Runnable {
  final Activity activity;
  final AdConfig alert;
  final boolean showImmediately;

  ShowDialogTask(Activity activity, AdConfig alert, boolean showImmediately) {
    this.activity = activity;
    this.alert = alert;
    this.showImmediately = showImmediately;
  }

  @Override
  public final void run() {
    // A finishing activity is skipped, so nothing is shown on a screen that is closing.
    if (!activity.isFinishing()) {
      AdViewer.show(activity, alert, showImmediately);
    }
  }
}
