/*
 * Runs when a delayed post comes due. It drops the task's entry from the queue's delayed map, then
 * adds the task to the pending list.
 */
package app.internal;

final class DelayedRemoveTask implements Runnable {
    final TaskQueue queue;
    final Runnable task;

    DelayedRemoveTask(TaskQueue taskQueue, Runnable runnable) {
        this.queue = taskQueue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        TaskQueue taskQueue = this.queue;
        taskQueue.delayed.remove(this.task);
        TaskQueue.enqueue(taskQueue, this.task);
    }
}
