/*
 * Value key for RequestCache built from a Level, an optional index and an optional tag; equals and
 * hashCode compare all three, with two nulls counting as equal, so requests with the same parts
 * share one cache entry and one waiting list.
 */
package com.appbrain.core;

import app.messages.Level;

final class CacheKey {
    final Level type;
    final Integer index;
    final String tag;

    CacheKey(Level level, Integer num, String str) {
        this.type = level;
        this.index = num;
        this.tag = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (this.type != cacheKey.type) {
            return false;
        }
        Integer num = this.index;
        if (num == null ? cacheKey.index != null : !num.equals(cacheKey.index)) {
            return false;
        }
        String str2 = this.tag;
        if (str2 != null) {
            return str2.equals(cacheKey.tag);
        }
        return cacheKey.tag == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Level level = this.type;
        int hashCode = level != null ? level.hashCode() : 0;
        Integer num = this.index;
        int hashCode2 = num != null ? num.hashCode() : 0;
        String str = this.tag;
        // Standard 31-multiplier combination in which a null part contributes 0, so a key with all
        // three parts null hashes to 0.
        return (((hashCode * 31) + hashCode2) * 31) + (str != null ? str.hashCode() : 0);
    }
}
