package com.appbrain.core;

/**
 * Stands in for the ad SDK's texts of its screens, in English only. 25: the offerwall's loading
 * text.
 */
final class LocalizedStrings {
    private LocalizedStrings() {
    }

    static String get(String language, int id) {
        return id == 25 ? "Loading..." : "";
    }
}
