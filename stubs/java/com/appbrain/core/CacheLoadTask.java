package com.appbrain.core;

import android.os.SystemClock;

import app.errors.RequestException;
import app.internal.BackgroundTask;
import app.messages.AdInfoReader;
import app.messages.Header;
import app.messages.HeaderBuilder2;
import protobuf.InvalidProtocolBufferException;

/**
 * Stands in for the ad SDK's load of an ad list for a RequestCache key: asks the ad server ("ba")
 * with the key's source, type and tag in the request header, then answers the key's waiters. A
 * list is kept for a minute; no answer (null: a failed request or a malformed list) is not kept.
 */
final class CacheLoadTask extends BackgroundTask {
    private static final long KEEP_MILLIS = 60 * 1000L;

    private final RequestCache cache;
    private final CacheKey key;

    CacheLoadTask(RequestCache cache, CacheKey key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    protected Object doInBackground() {
        HeaderBuilder2 header = Header.newBuilder();
        if (key.type != null) {
            header.setLevel(key.type);
        }
        if (key.index != null) {
            header.setWidth(key.index);
        }
        if (key.tag != null) {
            header.setTitle(key.tag);
        }
        try {
            AdInfoReader ads = AdRequestHandler.getInstance().fetchBanner((Header) header.build());
            return ads == null ? null : new AdResponse(ads);
        } catch (RequestException | InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        AdResponse response = (AdResponse) result;
        if (response != null) {
            cache.results.put(key, new CacheEntry(response,
                    SystemClock.elapsedRealtime() + KEEP_MILLIS));
        }
        RequestCache.notifyWaiting(cache, key, response);
    }
}
