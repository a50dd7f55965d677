package com.appbrain.core;

import app.internal.ResultCallback;

final class ResultHandler implements ResultCallback {
   final AdViewPresenter owner;
 final AdLayoutViews first;
 final LayoutStrategy second;

   ResultHandler(AdViewPresenter owner, AdLayoutViews first, LayoutStrategy second) {
      this.owner = owner;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Object result) {
      AdViewPresenter loader = this.owner;
      AdLayoutViews views = this.first;
      AdResponse banner = (AdResponse)result;
      boolean enabled = this.second.isCentered();
      AdViewPresenter.showAd(loader, banner, views, enabled);
   }
}
