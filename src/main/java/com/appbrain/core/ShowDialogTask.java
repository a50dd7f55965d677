package com.appbrain.core;

import android.app.Activity;

import app.messages.AdConfig;

/** Shows the ad with {@link AdViewer} unless the activity is finishing. */
final class ShowDialogTask implements Runnable {
  final Activity activity;
  final AdConfig listener;
  final boolean showImmediately;

  ShowDialogTask(Activity activity, AdConfig listener, boolean showImmediately) {
    this.activity = activity;
    this.listener = listener;
    this.showImmediately = showImmediately;
  }

  @Override
  public final void run() {
    // The task runs later, so the activity may have begun finishing since it was posted; then
    // nothing is shown.
    if (!activity.isFinishing()) {
      AdViewer.show(activity, listener, showImmediately);
    }
  }
}
