package com.appbrain.core;

import android.view.View;
import app.ads.AdId;
import app.ads.InterstitialBuilder;
import app.messages.Level;
import app.internal.MainThread;

/**
 * Turns a banner click into an interstitial request for the banner's offer, then reports the click
 * to the config.
 */
final class BannerClickListener implements View.OnClickListener {
   final BannerAdFactory owner;
   final AdId offer;
   final int placementId;


   BannerClickListener(BannerAdFactory owner, AdId offer, int placementId) {
      this.owner = owner;
      this.offer = offer;
      this.placementId = placementId;
   }

   @Override
   public final void onClick(View view) {

      InterstitialBuilder options = new InterstitialBuilder();
      options.setAdId(this.offer);
      options.setCustomAnalytics(this.owner.config.getCustomAnalytics());
      InterstitialRequest request = new InterstitialRequest(new InterstitialOptions(options), Level.BANNER);
      // The placement id is the packed design code built in BannerAdFactory. It marks the request
      // as banner-originated.
      request.bannerCode = this.placementId;
      request.fromBanner = true;
      AdRequestSender.show(MainThread.getActivity(this.owner.context), request);
      this.owner.config.onClicked();
   }
}
