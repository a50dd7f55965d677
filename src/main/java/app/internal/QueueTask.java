/*
 * Runs one queued runnable on the pool. On completion it clears the queue's current slot and
 * starts the next pending runnable.
 */
package app.internal;

final class QueueTask extends BackgroundTask {
    final TaskQueue queue;
    final Runnable task;

    QueueTask(TaskQueue taskQueue, Runnable runnable) {
        this.queue = taskQueue;
        this.task = runnable;
    }

    @Override
    protected final Object doInBackground() {
        this.task.run();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        TaskQueue taskQueue = this.queue;
        // current must be cleared first, because processNext returns at once while it is set.
        TaskQueue.clearCurrent(taskQueue);
        taskQueue.processNext();
    }
}
