package com.appbrain.core;

/**
 * Stands in for the ad SDK's names of screen events, for its log.
 */
final class EventTypes {
    private static final String[] NAMES = {"SHOWN", "ERROR", "CLOSED", "CLICKED"};

    private EventTypes() {
    }

    static String describe(int event) {
        return event >= 1 && event <= NAMES.length ? NAMES[event - 1] : "UNKNOWN_" + event;
    }
}
