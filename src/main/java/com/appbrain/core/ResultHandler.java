/*
 * A callback that treats its result as an AdResponse and shows it in the stored views through
 * AdViewPresenter.showAd, together with the layout strategy's centered flag. A result of any other
 * type fails the cast.
 */
package com.appbrain.core;

import app.internal.ResultCallback;

final class ResultHandler implements ResultCallback {
   final AdViewPresenter owner;
 final AdLayoutViews views;
 final LayoutStrategy strategy;

   ResultHandler(AdViewPresenter owner, AdLayoutViews views, LayoutStrategy strategy) {
      this.owner = owner;
      this.views = views;
      this.strategy = strategy;
   }

   @Override
   public final void accept(Object result) {
      AdViewPresenter.showAd(this.owner, (AdResponse)result, this.views, this.strategy.isCentered());
   }
}
