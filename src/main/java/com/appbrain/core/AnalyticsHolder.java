package com.appbrain.core;

/**
 * Holds the single event manager instance.
 */
final class AnalyticsHolder {
    /**
     * Built on first use of this class; getInstance always returns this object.
     */
    static final EventManager instance = new EventManager(0);
}
