/*
 * Process-wide cache of ad responses keyed by CacheKey that merges concurrent requests: a fresh
 * cached entry is handed over at once, otherwise the callback joins a waiting list and only the
 * first waiter for a key starts a CacheLoadTask. notifyWaiting then removes that list and gives
 * the response to every callback in it.
 */
package com.appbrain.core;

import android.os.SystemClock;

import app.internal.ResultCallback;
import app.messages.Level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestCache {
    final HashMap results = new HashMap();
    final HashMap waiting = new HashMap();
    public static final int NONE = 0;
    private static RequestCache instance;
    String pendingId;

    public static RequestCache getInstance() {
        // Created lazily on first use, without locking.
        if (instance == null) {
            instance = new RequestCache();
        }
        return instance;
    }

    static void notifyWaiting(RequestCache requestCache, CacheKey cacheKey, AdResponse adResponse) {
        // Removing the list clears the key, so the next request starts a new load unless a fresh
        // result is cached by then.
        for (ResultCallback resultCallback : (List<ResultCallback>) requestCache.waiting.remove(cacheKey)) {
            resultCallback.accept(adResponse);
        }
    }

    public final void request(Level level, Integer num, String str, ResultCallback resultCallback) {
        CacheKey cacheKey = new CacheKey(level, num, str);
        boolean fresh = false;
        CacheEntry cacheEntry = (CacheEntry) this.results.get(cacheKey);
        // An entry counts only while expiresAt is later than the elapsed-time clock; an expired
        // entry stays in results but is treated as missing.
        if (cacheEntry != null && cacheEntry.expiresAt > SystemClock.elapsedRealtime()) {
            fresh = true;
        }
        if (fresh) {
            resultCallback.accept(cacheEntry.response);
            return;
        }
        // Checked before the list is created, so only the first caller starts a load; three calls
        // during one load add three callbacks but start one task.
        boolean containsKey = this.waiting.containsKey(cacheKey);
        List list = (List) this.waiting.get(cacheKey);
        if (list == null) {
            list = new ArrayList();
            this.waiting.put(cacheKey, list);
        }
        list.add(resultCallback);
        if (!containsKey) {
            SystemClock.elapsedRealtime();
            new CacheLoadTask(this, cacheKey).start(new Void[0]);
        }
    }
}
