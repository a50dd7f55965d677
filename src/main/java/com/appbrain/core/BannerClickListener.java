/*
 * Handles a banner tap. It builds a banner-level interstitial request that carries the banner's ad
 * id, custom analytics and packed design code, shows it through AdRequestSender on the activity of
 * the factory's context, and then notifies the BannerAd config of the click.
 */
package com.appbrain.core;

import android.view.View;
import app.ads.AdId;
import app.ads.InterstitialBuilder;
import app.messages.Level;
import app.internal.MainThread;

final class BannerClickListener implements View.OnClickListener {
   final BannerAdFactory owner;
   final AdId adId;
   final int bannerCode;


   BannerClickListener(BannerAdFactory owner, AdId adId, int bannerCode) {
      this.owner = owner;
      this.adId = adId;
      this.bannerCode = bannerCode;
   }

   @Override
   public final void onClick(View view) {

      InterstitialBuilder options = new InterstitialBuilder();
      options.setAdId(this.adId);
      options.setCustomAnalytics(this.owner.config.getCustomAnalytics());
      InterstitialRequest request = new InterstitialRequest(new InterstitialOptions(options), Level.BANNER);
      // The banner code is the packed design code built in BannerAdFactory. It marks the request
      // as banner-originated.
      request.bannerCode = this.bannerCode;
      request.fromBanner = true;
      AdRequestSender.show(MainThread.getActivity(this.owner.context), request);
      // The config is notified only after show has returned.
      this.owner.config.onClicked();
   }
}
