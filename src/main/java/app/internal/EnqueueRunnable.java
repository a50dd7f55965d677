/*
 * Runs on the main thread, where TaskQueue.post schedules it, and hands the task to
 * TaskQueue.enqueue.
 */
package app.internal;

final class EnqueueRunnable implements Runnable {
    final TaskQueue queue;
    final Runnable task;

    EnqueueRunnable(TaskQueue taskQueue, Runnable runnable) {
        this.queue = taskQueue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        TaskQueue.enqueue(this.queue, this.task);
    }
}
