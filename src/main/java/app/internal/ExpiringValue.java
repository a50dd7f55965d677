/*
 * Holds a fetched value and fetches again only through refresh, once the last fetch is older than
 * the maximum age. get never fetches, so it returns null until the first refresh.
 */
package app.internal;

import android.os.SystemClock;

final class ExpiringValue implements ValueSupplier2 {
    private final long maxAgeMillis;
    private final ValueSupplier supplier;
    private Object value;
    /**
     * The minimum long makes the first refresh always fetch.
     */
    private long lastFetchTime = Long.MIN_VALUE;

    public ExpiringValue(long maxAgeMillis, ValueSupplier supplier) {
        this.maxAgeMillis = maxAgeMillis;
        this.supplier = supplier;
    }

    public synchronized void refresh() {
        long now = SystemClock.elapsedRealtime();
        // With a 60000 ms age and a last fetch at 10000, a refresh at 70000 keeps the value and
        // one at 70001 fetches.
        if (lastFetchTime < now - maxAgeMillis) {
            lastFetchTime = now;
            value = supplier.get();
        }
    }

    @Override
    public final synchronized Object get() {
        return value;
    }
}
