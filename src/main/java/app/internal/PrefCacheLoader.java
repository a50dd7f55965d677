package app.internal;

/**
 * Task run once SDK preferences are ready; it loads the owning cache and starts a refresh if the
 * cache is stale.
 */
final class PrefCacheLoader implements Runnable {
    final TimestampedPrefCache owner;

    PrefCacheLoader(TimestampedPrefCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TimestampedPrefCache.loadCached(owner);
    }
}
