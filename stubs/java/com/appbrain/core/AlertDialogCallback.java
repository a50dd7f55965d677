package com.appbrain.core;

import android.app.Activity;

import app.messages.AdConfig;

/**
 * Stands in for the ad SDK's web alert callback: run once the alert's page has shown, it reports
 * the impression; when the dialog closes it hands the outcome to the alert's request.
 */
final class AlertDialogCallback implements Runnable {
    private final Activity activity;
    private final AdConfig alert;
    private final AlertRequest request;
    private final WebViewDialog dialog;

    AlertDialogCallback(Activity activity, AdConfig alert, AlertRequest request, WebViewDialog dialog) {
        this.activity = activity;
        this.alert = alert;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AdEventReporter.report(activity, alert.getUrl(), alert.getKind());
    }

    void onClosed() {
        AlertManager.dialogs.remove(dialog);
        AlertManager.deliverAlert(alert, request.id);
    }
}
