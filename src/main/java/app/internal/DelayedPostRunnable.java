/*
 * Carries a delayed post to the main thread. There it hands the task and the delay to
 * TaskQueue.scheduleDelayed, which updates the queue's delayed map.
 */
package app.internal;

final class DelayedPostRunnable implements Runnable {
    final long delayMillis;
    final TaskQueue queue;
    final Runnable task;

    DelayedPostRunnable(TaskQueue taskQueue, Runnable runnable, long j) {
        this.queue = taskQueue;
        this.task = runnable;
        this.delayMillis = j;
    }

    @Override
    public final void run() {
        Runnable runnable = this.task;
        long j = this.delayMillis;
        TaskQueue.scheduleDelayed(this.queue, runnable, j);
    }
}
