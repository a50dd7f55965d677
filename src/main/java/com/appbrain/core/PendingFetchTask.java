/*
 * Runnable whose run hands its stored InterstitialManager to the static
 * InterstitialManager.onScheduledPreload.
 */
package com.appbrain.core;

final class PendingFetchTask implements Runnable {
  final InterstitialManager manager;

  PendingFetchTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    InterstitialManager.onScheduledPreload(manager);
  }
}
