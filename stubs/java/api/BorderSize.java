package api;

/**
 * Stands in for the ad SDK's border sizes of its dialog screens (types 0 and 1 have none): each
 * type above 1 is 2 dp wider.
 */
public final class BorderSize {
    private BorderSize() {
    }

    public static int toDp(int type) {
        return (type - 1) * 2;
    }
}
