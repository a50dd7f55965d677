/*
 * Answers true at once for URLs of one scheme without sending anything, and hands every other URL
 * to the parent pinger. Both paths first pass a message to d90.b.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

public final class LeibnizHttpUrlPinger extends HttpUrlPinger {
    /**
     * The user agent is only passed on to the parent.
     */
    public LeibnizHttpUrlPinger(String userAgent) {
        super(userAgent);
    }

    @Override
    public final boolean ping(String url) {
        d90.b("LeibnizHttpUrlPinger pinging URL: " + url);
        // URLs with the oda scheme count as handled without a request; all others go to the parent
        // pinger.
        if ("oda".equals(Uri.parse(url).getScheme())) {
            return true;
        } else {
            d90.b("URL does not match oda:// scheme, falling back on HttpUrlPinger");
            return super.ping(url);
        }
    }
}
