/*
 * Runs posted runnables one after another on the background pool, with the queue bookkeeping done
 * on the main thread. post and postDelayed hop to the main thread. Delayed entries wait in the
 * handler and the delayed map before they land in pending. processNext starts a QueueTask only
 * when current is empty, and that task's completion clears current and pulls the next one.
 * Processing waits on SdkPrefs readiness through runWhenReady.
 */
package app.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;

public final class TaskQueue {
    BackgroundTask current;
    /**
     * Maps each delayed runnable to its scheduled DelayedRemoveTask, so the post can be found and
     * cancelled.
     */
    final HashMap delayed;
    final Handler handler;
    final Runnable processor;
    final LinkedList pending = new LinkedList();
    final boolean serial = true;

    public TaskQueue() {
        this.handler = new Handler(Looper.getMainLooper());
        this.delayed = new HashMap();
        this.processor = new QueueRunnable(this);
    }

    public final void post(Runnable runnable) {
        MainThread.runOnMainThread(new EnqueueRunnable(this, runnable));
    }

    final void processNext() {
        if (this.current != null) {
            return;
        }
        Runnable runnable = (Runnable) this.pending.poll();
        if (runnable == null) {
            return;
        }
        QueueTask queueTask = new QueueTask(this, runnable);
        this.current = queueTask;
        queueTask.start(new Void[0]);
    }

    static void enqueue(TaskQueue taskQueue, Runnable runnable) {
        taskQueue.pending.add(runnable);
        if (taskQueue.serial) {
            // Processing is deferred until SdkPrefs reports ready.
            SdkPrefs.getInstance().runWhenReady(taskQueue.processor);
            return;
        }
        taskQueue.processNext();
    }

    static void scheduleDelayed(TaskQueue taskQueue, Runnable runnable, long j) {
        // Posting the same runnable again cancels its earlier delayed post, so only the latest
        // delay applies. For example, posting with 500 ms and then 100 ms runs it once, after 100
        // ms.
        Runnable runnable2 = (Runnable) taskQueue.delayed.remove(runnable);
        Handler handler = taskQueue.handler;
        if (runnable2 != null) {
            handler.removeCallbacks(runnable2);
        }
        DelayedRemoveTask delayedRemoveTask = new DelayedRemoveTask(taskQueue, runnable);
        taskQueue.delayed.put(runnable, delayedRemoveTask);
        handler.postDelayed(delayedRemoveTask, j);
    }

    static void clearCurrent(TaskQueue taskQueue) {
        taskQueue.current = null;
    }

    public final void postDelayed(long j, Runnable runnable) {
        MainThread.runOnMainThread(new DelayedPostRunnable(this, runnable, j));
    }
}
