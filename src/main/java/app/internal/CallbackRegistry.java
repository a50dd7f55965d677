/*
 * Merges concurrent requests for the same key. The first caller for a key creates its callback
 * list and starts one DownloadTask. Later callers only join that list until the download delivers
 * its result and removes the key.
 */
package app.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallbackRegistry {
    final HashMap waiters = new HashMap();

    public final void addCallback(String str, ResultCallback resultCallback) {
        boolean z;
        synchronized (this.waiters) {
            List list = (List) this.waiters.get(str);
            // A list that is already present means a download for this key is in flight, so no new
            // task is started.
            if (list != null) {
                list.add(resultCallback);
                z = true;
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(resultCallback);
                this.waiters.put(str, arrayList);
                z = false;
            }
            if (!z) {
                new DownloadTask(this, str).start(new Void[]{null});
            }
        }
    }
}
