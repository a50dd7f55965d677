package app.ads;

/**
 * Stands in for the ad SDK's public banner listener: told when a banner's ad request is done and
 * when the banner is clicked. Both calls do nothing unless overridden.
 */
public interface BannerListener {
    default void onAdRequestDone(boolean success) {
    }

    default void onClick() {
    }
}
