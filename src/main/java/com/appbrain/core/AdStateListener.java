package com.appbrain.core;

/**
 * Bridge listener for an {@link AdViewPresenter}.
 */
final class AdStateListener implements BridgeListener {
  final AdViewPresenter owner;

  AdStateListener(AdViewPresenter owner) {
    this.owner = owner;
  }

  /**
   * A click only reports the owner's impression. Close and show-offerwall are passed on to the
   * owner.
   */
  @Override
  public final void onAppClicked() {
    ImpressionIds.report(owner.getScreenId(), 4);
  }

  @Override
  public final void onClose() {
    owner.pause();
  }

  @Override
  public final void onShowOfferWall() {
    owner.release();
  }
}
