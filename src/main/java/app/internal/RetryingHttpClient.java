/*
 * Posts a payload to a list of hosts and makes at most three attempts. The host index is shared by
 * all calls on one client: it starts at a random host and moves to the next host after each failed
 * attempt, so later calls begin where the last failure left off. A 200 gives the body and a 204
 * gives null. Other codes below 500 stop at once with an IOException. 5xx codes and I/O errors are
 * retried on the next host.
 */
package app.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public final class RetryingHttpClient {
    private int currentHostIndex = -1;
    private final TestableUrl hosts;

    static {
        new LruMap();
    }

    public RetryingHttpClient(TestableUrl hosts) {
        this.hosts = hosts;
    }

    public final byte[] post(String path, byte[] payload) {
        ArrayList urlList = this.hosts.getUrls();
        IOException lastException = null;

        for (int attempt = 0; attempt < 3; attempt++) {
            String url;

            synchronized (this) {
                // A list that changed size since the index was set triggers a fresh random pick;
                // an empty list makes nextInt throw IllegalArgumentException.
                if (this.currentHostIndex < 0 || this.currentHostIndex >= urlList.size()) {
                    this.currentHostIndex = new Random().nextInt(urlList.size());
                }
                url = urlList.get(this.currentHostIndex) + path;
            }

            try {
                HttpClient.getInstance();
                ByteResponse response = HttpClient.post(url, payload);
                if (response.getCode() == 200) {
                    return response.getBody();
                }
                if (response.getCode() == 204) {
                    return null;
                }
                lastException = new IOException("bad response " + response.getCode());
                // Client errors are not retried on another host
                if (response.getCode() < 500) {
                    break;
                }
                // A 5xx is thrown so that the catch below records it and the loop tries the next
                // host.
                throw lastException;
            } catch (IOException e) {
                lastException = e;
            }

            int hostCount = urlList.size();
            synchronized (this) {
                // Wraps around: with 2 hosts and index 1, a failure moves to index 0.
                this.currentHostIndex = (this.currentHostIndex + 1) % hostCount;
            }
        }

        // Throws the last IOException after three failures or a client error.
        throw sneakyThrow(lastException);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The caller's type argument is inferred as an unchecked exception, so a checked
        // IOException passes through without a throws clause.
        throw (T) thrown;
    }
}
