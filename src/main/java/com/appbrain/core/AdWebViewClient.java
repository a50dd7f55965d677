/*
 * Handles web view callbacks for a WebViewDialog. When a page finishes, it either marks the dialog
 * loaded and runs its onLoaded hook, or removes the dialog from AlertManager's shared dialog set.
 * Load errors and link clicks are passed to static helpers on WebViewDialog.
 */
package com.appbrain.core;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.internal.MainThread;

import java.util.Set;

final class AdWebViewClient extends WebViewClient {
   final WebViewDialog owner;
 final Activity activity;

   AdWebViewClient(WebViewDialog owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      WebViewDialog dialog = this.owner;
      // All three conditions must hold to show the dialog: it is not cancelled, the URL is not
      // empty, and the activity is still alive. If any one fails, the dialog is dropped from the
      // set instead.
      if(!dialog.cancelled && !TextUtils.isEmpty(url) && !MainThread.isActivityDestroyed(this.activity)) {
         WebViewDialog.showLoaded(this.owner);
         Runnable onLoaded = this.owner.onLoaded;
         // The onLoaded hook is optional, so a null hook is simply skipped.
         if(onLoaded != null) {
            onLoaded.run();
         }
      } else {
         Set dialogs = AlertManager.dialogs;
         dialogs.remove(dialog);
      }

   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      WebViewDialog.onLoadError(this.owner);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true tells the WebView that the link was handled and that it must not load the
      // link itself.
      return WebViewDialog.openLink(this.owner, url);
   }
}
