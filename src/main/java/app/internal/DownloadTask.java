/*
 * Fetches one URL off the main thread. It then hands the body to every callback registered for
 * that URL in the owning registry. The body is null on a 404 or on any failure.
 */
package app.internal;

import java.io.IOException;
import java.util.List;

final class DownloadTask extends BackgroundTask {
    private final CallbackRegistry owner;
    private final String url;

    public DownloadTask(CallbackRegistry callbackRegistry, String str) {
        this.owner = callbackRegistry;
        this.url = str;
    }

    @Override
    protected final Object doInBackground() {
        FetchResult fetchResult;
        try {
            HttpClient.getInstance();
            ByteResponse response = HttpClient.fetch(this.url);
            if (response.getCode() == 404) {
                new IOException("Http 404");
                fetchResult = new FetchResult(null);
            } else {
                fetchResult = new FetchResult(response.getBody());
            }
        } catch (Throwable th) {
            fetchResult = new FetchResult(null);
        }
        return fetchResult;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        FetchResult fetchResult = (FetchResult) obj;
        // Callbacks run while the waiters lock is held, so addCallback for any key blocks until
        // delivery ends. Removing the key afterwards lets the next request start a fresh download.
        synchronized (this.owner.waiters) {
            List<ResultCallback> list = (List) this.owner.waiters.get(this.url);
            if (list != null) {
                for (ResultCallback resultCallback : list) {
                    resultCallback.accept(fetchResult);
                }
            }
            this.owner.waiters.remove(this.url);
        }
    }
}
