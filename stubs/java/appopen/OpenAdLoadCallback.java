package appopen;

import ads.AdLoadFailure;

/**
 * Stand-in for the Google Mobile Ads app-open load callback, which is not served.
 * onAdLoaded receives the loaded {@link OpenAd}.
 */
public abstract class OpenAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadFailure failure) {
    }
}
