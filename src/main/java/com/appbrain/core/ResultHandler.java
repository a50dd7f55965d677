package com.appbrain.core;

import app.internal.ResultCallback;

final class ResultHandler implements ResultCallback {
   final BannerLoader owner;
 final AdViews first;
 final LayoutStrategy second;

   ResultHandler(BannerLoader owner, AdViews first, LayoutStrategy second) {
      this.owner = owner;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Object result) {
      BannerLoader loader = this.owner;
      AdViews views = this.first;
      BannerResponse banner = (BannerResponse)result;
      boolean enabled = this.second.isEnabled();
      BannerLoader.access$000(loader, banner, views, enabled);
   }
}
