package com.appbrain.core;

/**
 * A task to send a close event.
 */
final class CloseTask implements Runnable {
  final InterstitialManager manager;

  CloseTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    // Forwards the close to the manager's listener.
    manager.listener.onClosed();
  }
}
