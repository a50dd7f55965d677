/*
 * Click listener that reloads the web view of the RedirectScreen it was built with.
 */
package com.appbrain.core;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
  final RedirectScreen owner;

  ReloadClickListener(RedirectScreen webViewHost) {
    owner = webViewHost;
  }

  @Override
  public final void onClick(View v) {
    owner.webView.reload();
  }
}
