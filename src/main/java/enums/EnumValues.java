/*
 * Maps between 1-based int constants and 0-based ordinals without an enum class;
 * ordinal(values(n)[i]) is i.
 */
package enums;

/**
 * Helpers for enums kept as plain ints: constant i (from 1) has ordinal i - 1.
 */
public final class EnumValues {
    private EnumValues() {
    }

    /** The constants 1 to count. */
    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}; a count of 0 gives an empty array and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of constant value; 0 (no constant) throws NullPointerException. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        // ordinal(3) is 2; negative values are returned as they come, minus one.
        return value - 1;
    }
}
