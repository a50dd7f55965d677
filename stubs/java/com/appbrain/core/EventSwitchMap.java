package com.appbrain.core;

/**
 * Stands in for the ad SDK's switch map of screen events: 1 shown, 2 error, 3 closed, 4 clicked,
 * mapped to the cases of EventDispatchTask (closed is its case 4, clicked its case 3).
 */
final class EventSwitchMap {
    static final int[] cases = {1, 2, 4, 3};

    private EventSwitchMap() {
    }
}
