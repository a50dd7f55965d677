/*
 * Runs a BackgroundTask's work on a pool thread. It marks the task as invoked and runs
 * doInBackground at a lowered thread priority. It then hands the result to
 * BackgroundTask.postResult and also returns it to the future.
 */
package app.internal;

import android.os.Process;

import java.util.concurrent.Callable;

final class BackgroundCallable implements Callable {
    final BackgroundTask owner;
    Object[] results;

    BackgroundCallable(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        BackgroundTask task = this.owner;
        // Set before the work starts, so the task can tell that the callable ran even if it later
        // fails.
        task.taskInvoked.set(true);
        Process.setThreadPriority(10);
        Object result = task.doInBackground();
        BackgroundTask.postResult(task, result);
        return result;
    }
}
