package com.appbrain.core;

import app.messages.UserEvent;

/**
 * Stands in for the ad SDK's test of which configured interstitial events apply now.
 */
interface MessageFilter {
    boolean matches(UserEvent event);
}
