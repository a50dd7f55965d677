package com.appbrain.core;

/**
 * Stands in for the ad SDK's cached answer of an ad request, used until expiresAt (elapsed
 * real time).
 */
final class CacheEntry {
    final AdResponse response;
    final long expiresAt;

    CacheEntry(AdResponse response, long expiresAt) {
        this.response = response;
        this.expiresAt = expiresAt;
    }
}
