/*
 * Click handler for an ad's button: it records the click through AdViewer.close with true, then
 * opens the ad's URL, with its kind, from the stored activity.
 */
package com.appbrain.core;

import android.app.Activity;
import android.view.View;

import app.messages.AdConfig;

final class ButtonClickListener implements View.OnClickListener {
  final AdConfig adItem;
  final Activity activity;

  ButtonClickListener(Activity activity, AdConfig adItem) {
    this.adItem = adItem;
    this.activity = activity;
  }

  /**
   * The clicked view is ignored; only the stored ad and activity are used.
   */
  @Override
  public final void onClick(View unusedView) {

    // Record the click chain
    AdViewer.close(adItem, true);

    // Open the URL
    AdEventReporter.openUrl(activity, adItem.getUrl(), adItem.getKind());
  }
}
