/*
 * Drains the init queue and runs each drained task in insertion order on the calling thread.
 * InitTask posts it to the main thread after preferences load.
 */
package app.internal;

import java.util.Iterator;

final class FlushPendingTask implements Runnable {
    final InitTask owner;

    FlushPendingTask(InitTask initTask) {
        this.owner = initTask;
    }

    @Override
    public final void run() {
        Iterator it = PendingQueue.drain(this.owner.state.initQueue).iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
    }
}
