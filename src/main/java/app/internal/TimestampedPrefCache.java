/*
 * Abstract cache of one value kept in SDK preferences with a timestamp under
 * "<baseKey>_timestamp". Subclasses supply how the value is read, written and fetched. get reads
 * the stored value once and then serves it from memory. scheduleLoad, once preferences are ready,
 * also starts fetchAsync when the timestamp is stale and no fetch is running. The fetch's callback
 * saves the new value and time and clears the running flag. All state changes happen under the
 * instance's lock.
 */
package app.internal;

import android.content.SharedPreferences;

public abstract class TimestampedPrefCache implements ValueSupplier2 {
    private final long maxAgeMillis;
    private Object cachedValue;
    private boolean loaded;
    private final String timestampKey;
    /**
     * Blocks a second fetch while one is running; only storeValue clears it.
     */
    private boolean refreshing;

    public TimestampedPrefCache(String baseKey, long maxAgeMillis) {
        this.timestampKey = baseKey.concat("_timestamp");
        this.maxAgeMillis = maxAgeMillis;
    }

    protected abstract Object readValue(PrefStore store);

    protected abstract void writeValue(SharedPreferences.Editor editor, Object value);

    protected abstract void fetchAsync(ResultCallback callback);

    static void loadCached(TimestampedPrefCache owner) {
        synchronized (owner) {
            if (!owner.loaded) {
                owner.loaded = true;
                PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
                owner.cachedValue = owner.readValue(prefs);
            }
            if (!owner.refreshing) {
                PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
                long stored = prefs.getLong(owner.timestampKey, 0L);
                long now = System.currentTimeMillis();
                // A timestamp in the future counts as stale, which covers clock changes. With a
                // one-hour age, a value saved two hours ago is refetched, and a never-saved
                // timestamp of 0 is always stale.
                boolean stale = stored > now || stored < now - owner.maxAgeMillis;
                if (stale) {
                    owner.refreshing = true;
                    // Called while the lock is held; synchronized locks are reentrant, so a
                    // callback that calls back on this thread still works.
                    owner.fetchAsync(new CacheStoreConsumer(owner));
                }
            }
        }
    }

    static void storeValue(TimestampedPrefCache owner, Object value) {
        synchronized (owner) {
            PrefsEditor editor = new PrefsEditor(SdkPrefs.getInstance().getSdkPrefs());
            owner.cachedValue = value;
            owner.writeValue(editor, value);
            // Written in the same edit as the value, so the value and its time are saved together.
            editor.putLong(owner.timestampKey, System.currentTimeMillis());
            SdkPrefs.applyOrCommit(editor);
            owner.refreshing = false;
        }
    }

    @Override
    public final synchronized Object get() {
        if (!loaded) {
            loaded = true;
            PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
            cachedValue = readValue(prefs);
        }
        return cachedValue;
    }

    public final void scheduleLoad() {
        SdkPrefs.getInstance().runWhenReady(new PrefCacheLoader(this));
    }
}
