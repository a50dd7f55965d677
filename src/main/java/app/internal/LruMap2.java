/*
 * Access-ordered map, so reads count as use. It drops its least recently used entry once it holds
 * more than 100.
 */
package app.internal;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap2 extends LinkedHashMap {
    LruMap2(int i) {
        super(i, 0.75f, true);
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 100;
    }
}
