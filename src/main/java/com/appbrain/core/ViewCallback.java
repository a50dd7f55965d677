/*
 * Relays a banner content request's outcome to its BannerAdController: ready content is placed
 * centered in the ad view, while a null result, a close or a hide cancels the pending request. The
 * host hears onFailed or onResult; onClosed then runs the controller's close handling.
 */
package com.appbrain.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.request.ViewListener;

final class ViewCallback implements ViewListener {
  final BannerAdController owner;

  ViewCallback(BannerAdController bannerAdController) {
    owner = bannerAdController;
  }

  @Override
  public final void onFailed() {
    owner.host.onFailed();
  }

  @Override
  public final void onContentReady(View contentView) {
    BannerAdController bannerAdController = owner;
    // A null view counts as failure: the request is cancelled and the host still gets
    // onResult(false).
    boolean success = contentView != null;
    if (success) {
      ViewGroup.LayoutParams oldParams = contentView.getLayoutParams();
      FrameLayout.LayoutParams params;
      if (oldParams == null) {
        // No layout parameters: fill the width and wrap the height.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        // Copy the layout parameters of the view into a new instance.
        params = new FrameLayout.LayoutParams(oldParams);
      }
      // Center the view.
      params.gravity = Gravity.CENTER;
      // Content is attached before host.onResult, so the host finds it already in place when told
      // of success.
      bannerAdController.adView.setContent(contentView, params);
    } else {
      BannerAdController.cancelRequest(bannerAdController);
    }
    bannerAdController.host.onResult(success);
  }

  @Override
  public final void onClosed() {
    BannerAdController bannerAdController = owner;
    BannerAdController.cancelRequest(bannerAdController);
    BannerAdController.handleClose(bannerAdController);
  }

  @Override
  public final void onHidden() {
    BannerAdController bannerAdController = owner;
    BannerAdController.cancelRequest(bannerAdController);
    // Unlike onClosed, hiding resumes the refresher instead of running the close handling.
    bannerAdController.refresher.resume();
  }
}
