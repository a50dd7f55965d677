package mediation;

import android.app.Activity;

import ads.AdError;
import ads.AdListener;
import app.ads.AdId;

/**
 * Stands in for the ad SDK's mediator of other ad networks. There are none, so a started
 * mediator reports that it failed to load.
 */
public final class Mediator {
    private final AdListener listener;

    private Mediator(AdListener listener) {
        this.listener = listener;
    }

    public static Mediator create(Activity activity, AdId adId, AdListener listener) {
        return new Mediator(listener);
    }

    public void start() {
        listener.onFailedToLoad(AdError.ERROR);
    }

    public void release() {
    }
}
