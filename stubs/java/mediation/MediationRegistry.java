package mediation;

import app.ads.AdId;

/**
 * Stands in for the ad SDK's mediation registry. No other ad network is mediated here.
 */
public final class MediationRegistry {
    private static final MediationRegistry instance = new MediationRegistry();

    public static MediationRegistry getInstance() {
        return instance;
    }

    public boolean isMediated(AdId adId) {
        return false;
    }
}
