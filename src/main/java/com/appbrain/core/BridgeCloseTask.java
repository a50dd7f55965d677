/*
 * Runnable for a bridge close; it reads the bridge's offerData and listener when it runs, not when
 * it is built.
 */
package com.appbrain.core;

/**
 * Clears the offer progress and notifies the listener.
 */
final class BridgeCloseTask implements Runnable {
  final WebOfferBridge bridge;

  BridgeCloseTask(WebOfferBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void run() {
    WebOfferBridge bridge = this.bridge;
    // The limit is cleared before the close, so the listener sees the reset state.
    bridge.offerData.clearLimit();
    bridge.listener.onClose();
  }
}
