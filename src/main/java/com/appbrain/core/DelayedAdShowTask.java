package com.appbrain.core;

import android.app.Activity;

/**
 * Reports the impression if allowed and launches the ad screen.
 */
final class DelayedAdShowTask implements Runnable {
  final WebOfferBridge adController;
  final String packageName;
  final String adId;
  final String clickUrl;
  final String trackingUrl;
  final int adType;

  DelayedAdShowTask(WebOfferBridge adController, String packageName, String adId,
      String clickUrl, String trackingUrl, int adType) {
    this.adController = adController;
    this.packageName = packageName;
    this.adId = adId;
    this.clickUrl = clickUrl;
    this.trackingUrl = trackingUrl;
    this.adType = adType;
  }

  @Override
  public final void run() {
    // The impression is reported only when canSend allows it, and the same flag goes into the
    // launch options.
    boolean shouldReport = adController.canSend();

    if (shouldReport) {
      adController.sendImpression();
      AnalyticsHolder.instance.recordAndReschedule(packageName, clickUrl, trackingUrl);
      PrefsReader.reset();
    }
    // The click callback and the screen launch happen whether or not the impression was reported.
    adController.listener.onAppClicked();
    Activity activity = adController.activity;
    LaunchOptions options = new LaunchOptions(
        shouldReport, adId, this.clickUrl, this.trackingUrl, adType);
    ScreenLauncher.launch(activity, packageName, options);
  }
}
