package app.ads;

/**
 * Stands in for the ad SDK's interstitial theme values (an int enum; 1 is the default).
 */
public final class Theme {
    private Theme() {
    }

    public static String nameOf(int value) {
        return value == 1 ? "DEFAULT" : "UNKNOWN_" + value;
    }
}
