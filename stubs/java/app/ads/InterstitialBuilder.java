package app.ads;

/**
 * Stands in for the ad SDK's public interstitial options builder (also named AdOptions and
 * OfferRequest in the SDK's files).
 */
public final class InterstitialBuilder {
    private String customAnalytics;
    private AdId adId;
    private ScreenType screenType;
    private int type = 1;
    private int theme = 1;

    public String getCustomAnalytics() {
        return customAnalytics;
    }

    public InterstitialBuilder setCustomAnalytics(String customAnalytics) {
        this.customAnalytics = customAnalytics;
        return this;
    }

    /** Same as setCustomAnalytics. */
    public InterstitialBuilder setName(String name) {
        return setCustomAnalytics(name);
    }

    public AdId getAdId() {
        return adId;
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public InterstitialBuilder setScreenType(ScreenType screenType) {
        this.screenType = screenType;
        return this;
    }

    /** The interstitial's type (see Type); 1, the default, when unset. */
    public int getType() {
        return type;
    }

    public InterstitialBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /** The interstitial's theme (see Theme); 1, the default, when unset. */
    public int getTheme() {
        return theme;
    }

    public InterstitialBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }
}
