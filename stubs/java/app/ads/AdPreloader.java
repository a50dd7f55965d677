package app.ads;

import android.content.Context;

/**
 * Stands in for the ad SDK's ad preloader: whether the latest interstitial is loaded and not yet
 * shown, as its manager's state says.
 */
public final class AdPreloader {
    private static final AdPreloader instance = new AdPreloader();

    private volatile boolean loaded;

    public static AdPreloader getInstance() {
        return instance;
    }

    /** Set by the interstitial on each change of its state. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded(Context context) {
        return loaded;
    }
}
