package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request builder (AdRequest.Builder), which is not served.
 * The request carries nothing, so the builder is its own request.
 */
public final class c_2 {
    public c_2 c() {
        return this;
    }
}
