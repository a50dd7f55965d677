package app.ads;

/**
 * Stands in for the ad SDK's public interstitial options builder (also named AdOptions and
 * OfferRequest in the SDK's files).
 */
public final class InterstitialBuilder {
    private String customAnalytics;
    private AdId adId;
    private ScreenType screenType;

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
}
