package com.appbrain.core;

/**
 * Stands in for the ad SDK's task that runs a callback (posted to the main thread).
 */
final class CallbackDispatchTask implements Runnable {
    private final ActivityCallback callback;

    CallbackDispatchTask(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.call();
    }
}
