/*
 * Future wrapping a BackgroundTask's callable. When it completes, done forwards the result to the
 * task, forwards null on cancellation, and rethrows a failure of doInBackground as a
 * RuntimeException.
 */
package app.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {
    final BackgroundTask owner;

    TaskFuture(BackgroundTask owner, Callable callable) {
        super(callable);
        this.owner = owner;
    }

    @Override
    protected void done() {
        BackgroundTask task = this.owner;
        try {
            // get does not block here because done runs only after the future has completed.
            BackgroundTask.postResultIfActive(task, this.get());
        } catch (InterruptedException e) {
            // An interrupt drops the result without delivering anything.
            return;
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // A cancelled task still reports, with a null result, so the task can finish its flow.
            BackgroundTask.postResultIfActive(task, (Object) null);
        }
    }
}
