package com.appbrain.core;

import android.view.View;

import app.messages.AdConfig;

/**
 * Closes the ad when the view is clicked.
 */
final class AdCloseListener implements View.OnClickListener {
  final AdConfig ad;

  AdCloseListener(AdConfig ad) {
    this.ad = ad;
  }

  @Override
  public final void onClick(View v) {
    // Every click closes again with false; repeated clicks are not filtered.
    AdViewer.close(ad, false);
  }
}
