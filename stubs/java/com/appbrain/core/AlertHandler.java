package com.appbrain.core;

import app.messages.AdConfig;

/**
 * Stands in for the ad SDK's handler of a web alert's outcome: it hands the outcome (clicked or
 * not) to the alert service, which keeps the alert's state.
 */
final class AlertHandler {
    private final AlertServiceBase service;

    AlertHandler(AlertServiceBase service) {
        this.service = service;
    }

    void onResult(AdConfig alert, boolean clicked) {
        service.showAlert(alert, clicked);
    }
}
