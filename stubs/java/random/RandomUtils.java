package random;

/**
 * Stands in for the ad SDK's helper for enums kept as ints: constant n (1-based) of an enum with
 * ordinal n - 1.
 */
public final class RandomUtils {
    private RandomUtils() {
    }

    /** The values of an enum of the given size: 1 to size. */
    public static int[] valuesOf(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an enum value: value - 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
