package com.appbrain.core;

/**
 * Stands in for the ad SDK's texts of its screens, in English only. 0-3: the titles of its own
 * banner, 4, 23 and 24: its button texts, 25: the offerwall's loading text.
 */
final class LocalizedStrings {
    private LocalizedStrings() {
    }

    private static final String[] BANNER_TITLES = {
            "Free apps for you", "Discover great apps", "More apps you may like", "Top apps"};

    static String get(String language, int id) {
        if (id >= 0 && id < BANNER_TITLES.length) {
            return BANNER_TITLES[id];
        }
        switch (id) {
            case 4: return "Get apps";
            case 23: return "More apps";
            case 24: return "Show";
            case 25: return "Loading...";
            default: return "";
        }
    }
}
