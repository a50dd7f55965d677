/*
 * Builds the offerwall request URL for the page passed in. get() fills a Header builder from the
 * page's orientation, source type, optional "bt" and "bo" arguments, screen-type depth and a
 * title. It then appends the encoded header to serverUrl as a query parameter and calls
 * readStartTime on the page.
 */
package com.appbrain.core;

import android.text.TextUtils;
import app.internal.ValueSupplier;
import app.messages.HeaderBuilder2;
import app.messages.Header;

final class AdUrlProvider implements ValueSupplier {
    final OfferwallPage owner;

    AdUrlProvider(OfferwallPage sdk) {
        owner = sdk;
    }

    @Override
    public final Object get() {
        final HeaderBuilder2 hb = Header.newBuilder();
        final OfferwallPage sdk = owner;
        hb.setHeight(sdk.getThemedContext().getResources().getConfiguration().orientation);
        hb.setLevel(sdk.sourceType);
        // -1 marks a missing "bt" entry, so the width is set only when one is present; a stored -1
        // also leaves it unset.
        int bannerCode = sdk.args.getInt("bt", -1);
        if (bannerCode != -1) {
            hb.setWidth(bannerCode);
        }
        if (sdk.args.containsKey("bo")) {
            hb.setLocked(sdk.args.getBoolean("bo"));
        }
        if (sdk.offerwallOptions.getScreenType() != null) {
            hb.setDepth(sdk.offerwallOptions.getScreenType().getDepth());
        }
        // The title joins custom analytics and the mode tag: "abc" with an active host gives
        // "abc&full", while an empty or null value gives just "full" or "frag".
        final String okHeader = sdk.isHostActive() ? "full" : "frag";
        final String title = sdk.offerwallOptions.getCustomAnalytics();
        if (!TextUtils.isEmpty(title)) {
            hb.setTitle(title + "&" + okHeader);
        } else {
            hb.setTitle(okHeader);
        }

        // The header goes on as one more query parameter: "?" when serverUrl has no query yet,
        // otherwise "&".
        String url = new StringBuilder().append(sdk.serverUrl).append(!sdk.serverUrl.contains("?") ? "?" : "&")
                .append(OfferwallPage.buildPostData(hb)).toString();
        // This runs only after the rendered header is already in the string.
        OfferwallPage.readStartTime(sdk);
        return url;
    }
}
