package app.ads;

/**
 * Stands in for the ad SDK's interstitial type values (an int enum; 1 is the default).
 */
public final class Type {
    private Type() {
    }

    public static String nameOf(int value) {
        return value == 1 ? "DEFAULT" : "UNKNOWN_" + value;
    }
}
