/*
 * Runnable that, each time it runs, calls onLoaded on the listener of the InterstitialManager
 * given at construction.
 */
package com.appbrain.core;

/**
 * A task to send a loaded event.
 */
final class AdLoadedTask implements Runnable {
  final InterstitialManager manager;

  AdLoadedTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    // Tells the manager's listener that the interstitial loaded.
    manager.listener.onLoaded();
  }
}
