/*
 * Caches values behind soft references in an LRU map that holds at most 100 entries, so the
 * garbage collector may reclaim values under memory pressure. get treats a cleared reference as a
 * miss and removes its key.
 */
package app.internal;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class SoftCache {
    private final LinkedHashMap cache;

    public SoftCache() {
        // Capacity for 100 entries at load factor 0.75.
        this.cache = new LruMap2((int) Math.ceil(133.3333282470703) + 1);
    }

    public final Object get(Object obj) {
        SoftReference softReference = (SoftReference) this.cache.get(obj);
        if (softReference == null) {
            return null;
        }
        Object obj2 = softReference.get();
        if (obj2 == null) {
            this.cache.remove(obj);
        }
        return obj2;
    }

    public final void put(Object obj, Object obj2) {
        if (obj2 == null) {
            // A null value is stored as a null entry, which get reports as a miss, the same as an
            // absent key.
            this.cache.put(obj, null);
        } else {
            this.cache.put(obj, new SoftReference(obj2));
        }
    }
}
