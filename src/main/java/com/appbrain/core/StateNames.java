/*
 * Maps numeric codes to display names: seven states numbered 1 to 7, and a mode where only 1 has a
 * name; any other code gives the string null, not a null reference.
 */
package com.appbrain.core;

public final class StateNames {
    public static String stateName(int i) {
        switch (i) {
            case 1:
                return "CLOSED";
            case 2:
                return "PRELOADING";
            case 3:
                return "PRELOADED";
            case 4:
                return "PRELOAD_SCHEDULED";
            case 5:
                return "SHOWING";
            case 6:
                return "SHOWING_WITHOUT_PRELOAD";
            case 7:
                return "SHOWING_WITH_PENDING_PRELOAD";
            default:
                return "null";
        }
    }

    public static String modeName(int i) {
        if (i != 1) {
            return "null";
        }
        return "INTEGRITY_ONLY";
    }
}
