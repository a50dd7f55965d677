/*
 * Map that drops its earliest-inserted entry once it holds more than 100 entries.
 */
package app.internal;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        // This is checked after each insert, so the size settles at 100 at most.
        return this.size() > 100;
    }
}
