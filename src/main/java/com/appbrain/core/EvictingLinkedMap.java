/*
 * Insertion-ordered map that drops its oldest entry once a put pushes its size past 32.
 */
package com.appbrain.core;

import java.util.LinkedHashMap;
import java.util.Map;

final class EvictingLinkedMap extends LinkedHashMap {
    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 32;
    }
}
