/*
 * Converts the two placement codes, 1 and 2, into a number or a name; any other input throws
 * NullPointerException through throw null.
 */
package app.messages;

public final class AdPlacement {

    public static int typeNumber(int type) {
        if (type == 1) {
            return 1;
        }
        if (type != 2) {
            throw null;
        }
        return 2;
    }

    public static String placementName(int placement) {
        if (placement == 1) {
            return "INTERSTITIAL";
        }
        if (placement != 2) {
            throw null;
        }
        return "BANNER";
    }

}
