/*
 * Holds an install referrer string and two timestamps cast from long to int, keeping their low 32
 * bits, which toString prints under the referrer API's field names.
 */
package com.appbrain.core;

public final class ReferrerDetails {
    public final String installReferrer;
    public final int clickTimestamp;
    public final int installTimestamp;

    public ReferrerDetails(long clickTimestamp, long installTimestamp, String installReferrer) {
        this.installReferrer = installReferrer;
        this.clickTimestamp = (int) clickTimestamp;
        this.installTimestamp = (int) installTimestamp;
    }

    public final String toString() {
        return "InstallReferrerDetails{installReferrer='" + this.installReferrer + "', referrerClickTimestamp=" + this.clickTimestamp + ", installBeginTimestamp=" + this.installTimestamp + "}";
    }
}
