package com.appbrain.core;

import app.messages.Level;

/**
 * Stands in for the ad SDK's request to show an interstitial screen: its options and source, and
 * for one opened from a banner, the banner's design code.
 */
final class InterstitialRequest {
    final InterstitialOptions options;
    final Level level;
    int bannerCode;
    boolean fromBanner;
    /** The id of the listener that hears the screen's events, or -1. */
    int listenerId = -1;

    InterstitialRequest(InterstitialOptions options, Level level) {
        this.options = options;
        this.level = level;
    }
}
