package app.ads;

import java.io.Serializable;

/**
 * Stands in for the ad SDK's public ad-unit id. An id made from a string may be used for banners
 * and interstitials alike.
 */
public final class AdId implements Serializable {
    private final String value;

    private AdId(String value) {
        this.value = value;
    }

    public static AdId fromString(String value) {
        return value == null ? null : new AdId(value);
    }

    public boolean isInterstitial() {
        return true;
    }

    public boolean isBannerId() {
        return true;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdId && value.equals(((AdId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
