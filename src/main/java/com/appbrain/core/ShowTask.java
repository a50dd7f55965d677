/*
 * Launches an ad through AdViewer for the stored activity and config, passing the alert service's
 * tag and the handler; of the service, only its tag is passed on.
 */
package com.appbrain.core;

import android.app.Activity;

import app.messages.AdConfig;

final class ShowTask implements Runnable {
    final AlertHandler handler;
    final AlertServiceBase callback;
    final AdConfig request;
    final Activity activity;

    ShowTask(Activity activity, AdConfig adConfig, AlertServiceBase alertServiceBase, AlertHandler alertHandler) {
        this.activity = activity;
        this.request = adConfig;
        this.callback = alertServiceBase;
        this.handler = alertHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdViewer.launch(this.activity, this.request, this.callback.tag, this.handler);
    }
}
