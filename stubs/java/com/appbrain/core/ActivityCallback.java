package com.appbrain.core;

/**
 * Stands in for the ad SDK's callback run on the main thread.
 */
interface ActivityCallback {
    void call();
}
