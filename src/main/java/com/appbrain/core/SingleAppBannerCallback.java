package com.appbrain.core;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.internal.ResultCallback;

/**
 * A class that calls the handler with a single app banner based on a server response.
 */
public final class SingleAppBannerCallback implements ResultCallback {
  public final ResultCallback delegate;
  public final Context context;
  public final BannerAd config;

  public SingleAppBannerCallback(ContextThemeWrapper context, BannerAd config,
      ResultCallback delegate) {
    this.delegate = delegate;
    this.context = context;
    this.config = config;
  }

  @Override
  public final void accept(Object handler) {
    // The result is cast to AdResponse, so any other type throws ClassCastException.
    SingleAppBanner.create(delegate, context, config, (AdResponse) handler);
  }
}
