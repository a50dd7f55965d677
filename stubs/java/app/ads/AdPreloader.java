package app.ads;

import android.content.Context;

/**
 * Stands in for the ad SDK's ad preloader. No ad is kept preloaded here: interstitials are loaded
 * when they are shown.
 */
public final class AdPreloader {
    private static final AdPreloader instance = new AdPreloader();

    public static AdPreloader getInstance() {
        return instance;
    }

    public boolean isLoaded(Context context) {
        return false;
    }
}
