package com.appbrain.core;

/**
 * Stands in for the ad SDK's last seen "pdn" setting and when it was seen.
 */
final class PreferenceCache {
    String lastValue;
    long lastUpdate;
}
