/*
 * Wraps the queue's processNext as a Runnable, which TaskQueue.enqueue hands to
 * SdkPrefs.runWhenReady.
 */
package app.internal;

final class QueueRunnable implements Runnable {
    final TaskQueue queue;

    QueueRunnable(TaskQueue taskQueue) {
        this.queue = taskQueue;
    }

    @Override
    public final void run() {
        this.queue.processNext();
    }
}
