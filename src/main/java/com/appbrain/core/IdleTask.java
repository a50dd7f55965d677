/*
 * Defers an alert until the message queue goes idle: queueIdle calls AdViewer.showAlert with the
 * stored activity, config and service.
 */
package com.appbrain.core;

import android.app.Activity;
import android.os.MessageQueue;

import app.messages.AdConfig;

final class IdleTask implements MessageQueue.IdleHandler {
    final Activity activity;
    final AdConfig config;
    final AlertServiceBase alertService;

    IdleTask(Activity activity, AdConfig adConfig, AlertServiceBase alertServiceBase) {
        this.activity = activity;
        this.config = adConfig;
        this.alertService = alertServiceBase;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        AdViewer.showAlert(this.activity, this.config, this.alertService);
        // Returning false unregisters the handler, so the alert is shown only on the first idle
        // pass.
        return false;
    }
}
