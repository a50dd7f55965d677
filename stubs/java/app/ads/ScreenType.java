package app.ads;

/**
 * Stands in for the ad SDK's public screen type of an interstitial: full screen (the SDK's
 * activity) or a dialog over the app. The number goes to the ad server.
 */
public enum ScreenType {
    FULLSCREEN(1),
    DIALOG(2);

    private final int number;

    ScreenType(int number) {
        this.number = number;
    }

    public int getDepth() {
        return number;
    }
}
