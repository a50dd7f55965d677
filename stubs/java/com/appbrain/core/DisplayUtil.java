package com.appbrain.core;

import android.net.Uri;

/**
 * Stands in for the ad SDK's tracking parameters of a banner, appended to its store and click
 * links as "&key=value": banner type ("bt"), ad id ("aid"), extras flag ("bo"), source ("src")
 * and grid size ("sz").
 */
final class DisplayUtil {
    private final StringBuilder params = new StringBuilder();

    private void add(String key, String value) {
        params.append('&').append(key).append('=').append(Uri.encode(value));
    }

    void setBannerType(int type) {
        add("bt", Integer.toString(type));
    }

    void setAdId(String adId) {
        add("aid", adId);
    }

    void setFlags(String flags) {
        add("bo", flags);
    }

    void setSource(String source) {
        add("src", source);
    }

    void setSize(String size) {
        add("sz", size);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
