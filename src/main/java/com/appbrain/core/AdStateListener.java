package com.appbrain.core;

/**
 * Lifecycle listener for an {@link AdViewPresenter}.
 */
final class AdStateListener implements LifecycleListener {
  final AdViewPresenter owner;

  AdStateListener(AdViewPresenter owner) {
    this.owner = owner;
  }

  /**
   * Resume only reports the owner's impression. Pause and destroy are passed on to the owner.
   */
  @Override
  public final void onResumed() {
    ImpressionIds.report(owner.getScreenId(), 4);
  }

  @Override
  public final void onPaused() {
    owner.pause();
  }

  @Override
  public final void onDestroyed() {
    owner.release();
  }
}
