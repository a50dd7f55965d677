package com.appbrain.core;

import ads.AdListener;

/**
 * Per-listener state: whether the screen was shown and clicked; both start false.
 */
final class ListenerState {
    final AdListener listener;
    boolean clicked;
    boolean shown;

    ListenerState(AdListener adListener) {
        this.listener = adListener;
    }
}
