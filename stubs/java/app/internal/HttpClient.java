package app.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the ad SDK's HTTP helper: a GET (DownloadTask) or a POST (RetryingHttpClient)
 * over HttpURLConnection, with the user agent the SDK keeps once it has started, answering the
 * status code and the body.
 */
public final class HttpClient {
    private static HttpClient instance;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static ByteResponse fetch(String url) throws IOException {
        return request(url, null);
    }

    public static ByteResponse post(String url, byte[] payload) throws IOException {
        return request(url, payload);
    }

    private static ByteResponse request(String url, byte[] payload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The kept one is read once the SDK has started (its prefs' init called).
        Object userAgent = SdkPrefs.getInstance().state == 1 ? null
                : SharedProviders.getUserAgent().get();
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", (String) userAgent);
        }
        try {
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(payload.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(payload);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new ByteResponse(code, in == null ? null : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
