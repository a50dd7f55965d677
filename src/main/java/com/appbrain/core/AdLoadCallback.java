/*
 * Passes a loaded ad to its AdLoader and substitutes a locally built banner when no ad arrives.
 */
package com.appbrain.core;

import app.internal.ResultCallback;

final class AdLoadCallback implements ResultCallback {
  final AdLoader loader;

  AdLoadCallback(AdLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void accept(Object data) {
    SizeClassifier ad = (SizeClassifier) data;
    AdLoader loader = this.loader;
    // A null result falls back to a banner built from the loader's context and config.
    if (ad == null) {
        ad = BannerAdFactory.create(loader.contextProvider.getContext(), loader.config);
    }
    AdLoader.setResult(loader, ad);
  }
}
