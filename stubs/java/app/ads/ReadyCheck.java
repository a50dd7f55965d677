package app.ads;

import android.content.Context;

/**
 * Stands in for the ad SDK's public check whether an ad is ready to show.
 */
public interface ReadyCheck {
    boolean isReady(Context context);
}
