/*
 * Buffers runnables until the owning SdkPrefs initializes. enqueue refuses new work once the
 * owner's state is 3. drain returns a snapshot and empties the buffer, under the same lock as
 * enqueue.
 */
package app.internal;

import java.util.ArrayList;

final class PendingQueue {
    final SdkPrefs owner;
    private final ArrayList pending = new ArrayList();

    PendingQueue(SdkPrefs sdkPrefs) {
        this.owner = sdkPrefs;
    }

    static ArrayList drain(PendingQueue pendingQueue) {
        ArrayList arrayList;
        synchronized (pendingQueue) {
            // Copying before clearing lets callers run the tasks outside the lock, and tasks that
            // enqueue more work do not change the list being iterated.
            arrayList = new ArrayList(pendingQueue.pending);
            pendingQueue.pending.clear();
        }
        return arrayList;
    }

    static boolean enqueue(PendingQueue pendingQueue, Runnable runnable) {
        synchronized (pendingQueue) {
            if (pendingQueue.owner.state == 3) {
                return false;
            }
            pendingQueue.pending.add(runnable);
            return true;
        }
    }
}
