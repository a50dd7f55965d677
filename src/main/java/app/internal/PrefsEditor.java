/*
 * Editor that writes straight into a PrefStore's string and long maps under the store's lock.
 * Values are visible to readers as soon as each put returns, with no pending batch. apply and
 * commit only bump the store's version and schedule a save.
 */
package app.internal;

import android.content.SharedPreferences;

import java.util.Set;

final class PrefsEditor implements SharedPreferences.Editor {
    final PrefStore store;

    PrefsEditor(PrefStore store) {
        this.store = store;
    }

    @Override
    public void apply() {
        PrefStore store = this.store;
        // Raising the version before scheduling the save lets the save logic notice edits made
        // after an earlier save began.
        store.version.incrementAndGet();
        PrefStore.scheduleSave(store);
    }

    @Override
    public SharedPreferences.Editor clear() {
        PrefStore store = this.store;
        // Both maps are cleared under one lock, so a reader never sees one cleared without the
        // other.
        synchronized (store) {
            store.strings.clear();
            store.longs.clear();
            return this;
        }
    }

    @Override
    public boolean commit() {
        // Returns true without waiting, because the write happens later on another thread.
        this.apply();
        return true;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        PrefStore store = this.store;
        synchronized (store) {
            // Booleans are kept as 1 or 0 in the long map and share that map with ints and floats.
            store.longs.put(key, value ? 1L : 0L);
            return this;
        }
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        PrefStore store = this.store;
        synchronized (store) {
            // The float's 32 bits are widened to a long, so reading the key back as a float means
            // narrowing and converting those bits.
            store.longs.put(key, (long) Float.floatToIntBits(value));
            return this;
        }
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        PrefStore store = this.store;
        synchronized (store) {
            // Widened to long, which lets getLong read back what putInt wrote.
            store.longs.put(key, (long) value);
            return this;
        }
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        PrefStore store = this.store;
        synchronized (store) {
            store.longs.put(key, value);
            return this;
        }
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        PrefStore store = this.store;
        synchronized (store) {
            store.strings.put(key, value);
            return this;
        }
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set values) {
        // String sets cannot be stored; callers get UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        PrefStore store = this.store;
        synchronized (store) {
            // Removed from both maps because the editor does not track which map holds a key.
            store.strings.remove(key);
            store.longs.remove(key);
            return this;
        }
    }
}
