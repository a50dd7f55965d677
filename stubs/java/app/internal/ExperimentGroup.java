package app.internal;

import enums.EnumValues;

/**
 * Stands in for the ad SDK's experiment groups, kept as an unboxed enum: group n is the int n
 * (1-based), as enums.EnumValues reads it.
 */
public final class ExperimentGroup {
    private static final int COUNT = 8;

    private ExperimentGroup() {
    }

    public static int[] values() {
        return EnumValues.values(COUNT);
    }

    /**
     * Whether the group takes part, so that it gets a hash of the experiment bits.
     */
    public static boolean isActive(int group) {
        return group >= 1 && group <= COUNT;
    }
}
