package com.appbrain.core;

/**
 * A task to send a loaded event.
 */
final class CloseTask implements Runnable {
  final InterstitialManager manager;

  CloseTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    // Tells the manager's listener that the interstitial loaded.
    manager.listener.onLoaded();
  }
}
