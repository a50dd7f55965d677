package com.appbrain.core;

import app.ads.AdId;

import java.util.Iterator;
import java.util.Map;

/**
 * An in-memory cache of backoff timers per ad id.
 */
final class AdCache {

    /**
     * Insertion-ordered map: putEntry removes and reinserts a key, so the latest hit is last.
     */
    private final Map entries = new EvictingLinkedMap();

    /**
     * An expired entry is dropped by the sweep first, so its key starts over with a new timer at 0
     * instead of backing off.
     */
    final synchronized void putEntry(AdId tag) {

        // Remove all expired entries
        for (Iterator it = entries.values().iterator(); it.hasNext(); ) {
            BackoffTimer ent = (BackoffTimer) it.next();
            if (BackoffTimer.isExpired(ent)) {
                it.remove();
            }
        }

        // Then remove the one with the specified key, and put it back at the end
        BackoffTimer cacheEntry = (BackoffTimer) entries.remove(tag);
        if (cacheEntry == null) {
            cacheEntry = new BackoffTimer(0);
        } else {
            // Known entry: back off further
            BackoffTimer.recordAttempt(cacheEntry);
        }
        entries.put(tag, cacheEntry);
    }

    /**
     * Remove the given key from the cache.
     */
    final synchronized void removeEntry(AdId tag) {
        entries.remove(tag);
    }

    /**
     * Return the stored time of the given key, 0 if it is absent or expired.
     */
    final synchronized long getEntryTime(AdId tag) {
        // Expired entries linger until the next putEntry, so expiry is checked again here.
        BackoffTimer cacheEntry = (BackoffTimer) entries.get(tag);
        return (cacheEntry == null || BackoffTimer.isExpired(cacheEntry)) ? 0 : BackoffTimer.remainingDelay(cacheEntry);
    }
}
