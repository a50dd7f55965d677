package ads;

/**
 * Stands in for the ad SDK's public interstitial listener.
 */
public interface AdListener {
    void onLoaded();

    void onFailedToLoad(AdError error);

    void onPresented();

    void onClick();

    void onDismissed(boolean clicked);
}
