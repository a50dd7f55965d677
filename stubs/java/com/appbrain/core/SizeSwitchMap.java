package com.appbrain.core;

/**
 * Stands in for the ad SDK's switch map of the banner size classes (1 large, 2 compact, 3 none),
 * indexed by the class's ordinal.
 */
final class SizeSwitchMap {
    static final int[] cases = {1, 2, 3};

    private SizeSwitchMap() {
    }
}
