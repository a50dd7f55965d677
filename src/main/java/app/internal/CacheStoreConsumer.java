/*
 * Callback handed to fetchAsync; a fetched value is saved into the owning cache's memory and
 * preferences.
 */
package app.internal;

final class CacheStoreConsumer implements ResultCallback {
    final TimestampedPrefCache owner;

    CacheStoreConsumer(TimestampedPrefCache owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        TimestampedPrefCache.storeValue(owner, value);
    }
}
