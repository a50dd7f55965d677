/*
 * Wraps one deferred step so it can be posted as a Runnable.
 */
package com.appbrain.core;

import app.messages.AdConfig;

/** Runs one of two deferred actions, selected by type. */
final class DispatchTask implements Runnable {
  public final int type;
  final Object payload;

  public DispatchTask(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (type) {
      // Type 0 casts the payload to AdLoader, starts its load, then calls finish().
      case 0:
        AdLoader loader = (AdLoader) payload;
        AdLoader.startLoad(loader);
        loader.finish();
        break;
      // Any other type casts the payload to AdConfig, shows it, then reports it.
      default:
        AdConfig alert = (AdConfig) payload;
        AdViewer.show(alert, true);
        AdEventReporter.report(null, alert.getUrl(), alert.getKind());
        break;
    }
  }
}
