package com.google.android.gms.internal.ads;

import android.net.Uri;

public final class o00 extends g90 {
    public o00(String userAgent) {
        super(userAgent);
    }

    @Override
    public final boolean r(String url) {
        d90.b("LeibnizHttpUrlPinger pinging URL: " + url);
        // URLs with the oda scheme count as handled without a request; all others go to the parent
        // pinger.
        if ("oda".equals(Uri.parse(url).getScheme())) {
            return true;
        } else {
            d90.b("URL does not match oda:// scheme, falling back on HttpUrlPinger");
            return super.r(url);
        }
    }
}
