package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads ad request (AdRequest and its Builder), which is not served.
 * The request carries nothing.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
