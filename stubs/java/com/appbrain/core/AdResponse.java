package com.appbrain.core;

import app.internal.PackageUtils;
import app.messages.AdInfoReader;

/**
 * Stands in for the ad SDK's answer to an ad request ("ba"): the ad server's ad list, one app per
 * entry (its package in the category field).
 */
final class AdResponse {
    private final AdInfoReader ads;

    AdResponse(AdInfoReader ads) {
        this.ads = ads;
    }

    /** True when the answer is an HTML banner rather than an app list. */
    boolean isHtml() {
        return ads.hasHtml();
    }

    String getHtml() {
        return ads.getHtml();
    }

    /** The HTML banner's link. */
    String getUrl() {
        return ads.getUrl(0);
    }

    /** The first app of the list that is not installed here, or -1 when there is none. */
    int pickIndex() {
        for (int i = 0; i < ads.getCategoryCount(); i++) {
            if (!PackageUtils.isPackageInstalled(ads.getCategory(i))) {
                return i;
            }
        }
        return -1;
    }

    AdInfo getAd(int i) {
        return new AdInfo(ads, i);
    }
}
