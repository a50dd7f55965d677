/*
 * Passes a dialog cancel event to WebViewDialog.onCancelled for the owning dialog. Which
 * DialogInterface was cancelled is ignored.
 */
package com.appbrain.core;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
   final WebViewDialog owner;


   DialogCancelListener(WebViewDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      WebViewDialog.onCancelled(this.owner);
   }
}
