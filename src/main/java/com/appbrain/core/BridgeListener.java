/*
 * Receiver of the three bridge events; no callback takes arguments.
 */
package com.appbrain.core;

/**
 * Callbacks of the page script bridge: an app clicked, close, and show the offerwall.
 */
public interface BridgeListener {
    void onAppClicked();

    void onClose();

    void onShowOfferWall();
}
