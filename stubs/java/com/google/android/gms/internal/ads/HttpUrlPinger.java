package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the HTTP URL pinger. A ping is a
 * GET with the given user agent; it counts as handled when the server answers 2xx.
 */
class HttpUrlPinger {
    private final String userAgent;

    HttpUrlPinger(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean ping(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            d90.b("Error while pinging URL: " + url);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
