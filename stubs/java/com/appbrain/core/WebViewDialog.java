package com.appbrain.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.webkit.WebView;

import app.internal.MainThread;
import app.messages.AdConfig;

/**
 * Stands in for the ad SDK's web alert dialog: a WebView loads the alert's URL and the dialog shows
 * once the page has loaded. A link followed in the page opens in another app, counts as a click
 * and closes the alert; a load error closes it.
 */
final class WebViewDialog extends Dialog {
    AlertDialogCallback callback;
    final WebView contentView;
    boolean cancelled;
    Runnable onLoaded;
    private final AdConfig alert;

    WebViewDialog(Activity activity, AdConfig alert) {
        super(activity);
        setOwnerActivity(activity);
        this.alert = alert;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new WebView(activity);
        contentView.setWebViewClient(new AdWebViewClient(this, activity));
        setContentView(contentView);
        setOnCancelListener(new DialogCancelListener(this));
    }

    static void open(WebViewDialog dialog) {
        dialog.onLoaded = dialog.callback;
        dialog.contentView.loadUrl(dialog.alert.getUrl());
    }

    static void showLoaded(WebViewDialog dialog) {
        dialog.show();
    }

    static void onLoadError(WebViewDialog dialog) {
        MainThread.post(new CancelDialogTask(dialog));
    }

    static boolean openLink(WebViewDialog dialog, String url) {
        AlertManager.pendingId = dialog.alert.getCode();
        AdEventReporter.openUrl(dialog.getOwnerActivity(), url, dialog.alert.getKind());
        dialog.cancel();
        return true;
    }

    static void onCancelled(WebViewDialog dialog) {
        dialog.cancelled = true;
        dialog.callback.onClosed();
    }
}
