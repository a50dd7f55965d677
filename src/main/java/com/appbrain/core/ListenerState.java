package com.appbrain.core;

import ads.AdListener;

/**
 * Per-listener load state; loading and ready both start false.
 */
final class ListenerState {
    final AdListener listener;
    boolean loading;
    boolean ready;

    ListenerState(AdListener adListener) {
        this.listener = adListener;
    }
}
