/*
 * Reads the advertising id and the limit-ad-tracking flag and wraps them in an AdIdInfo. When
 * Google Play services are unavailable it throws IllegalStateException instead, while an
 * IOException passes straight to the caller.
 */
package com.appbrain.core;

import android.content.Context;

import advertising.AdvertisingIdClient;
import advertising.AdvertisingIdInfo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

final class AdInfoLoader {
    static AdIdInfo load(Context context) throws IOException {
        try {
            AdvertisingIdInfo info = AdvertisingIdClient.getInfo(context);
            return new AdIdInfo(info.getId(), info.isLimitAdTracking());
        } catch (GooglePlayServicesNotAvailableException e) {
            throw new IllegalStateException();
        }
    }
}
