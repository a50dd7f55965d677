package com.appbrain.core;

import ads.AdListener;

/**
 * Stands in for the ad SDK's task that stores a listener under its id (on the main thread).
 */
final class RegisterTask implements Runnable {
    private final int id;
    private final AdListener listener;

    RegisterTask(int id, AdListener listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {
        ImpressionIds.listeners.put(id, new ListenerState(listener));
    }
}
