package com.appbrain.core;

/**
 * A task to update the progress on an offer. Doesn't do anything if an equal or higher progress
 * was already recorded.
 */
final class ProgressUpdateTask implements Runnable {
  final WebOfferBridge bridge;
  final int progress;

  ProgressUpdateTask(WebOfferBridge bridge, int progress) {
    this.bridge = bridge;
    this.progress = progress;
  }

  @Override
  public final void run() {
    WebOfferBridge bridge = this.bridge;
    // Progress only increases. An equal or lower value is dropped; for example, 40 after 50 is
    // ignored.
    boolean ignore = bridge.offerData.hasLimit() && progress <= bridge.offerData.getLimit();
    if (!ignore) {
      bridge.offerData.setLimit(progress);
    }
  }
}
