package com.appbrain.core;

import app.messages.AdConfig;

/**
 * Stands in for the ad SDK's pending web alert request: its id and the handler that hears how the
 * alert ended.
 */
final class AlertRequest {
    final String id;
    private final AlertHandler handler;

    AlertRequest(String id, AlertHandler handler) {
        this.id = id;
        this.handler = handler;
    }

    void deliver(AdConfig alert, boolean clicked) {
        handler.onResult(alert, clicked);
    }
}
