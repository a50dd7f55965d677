/*
 * Runs a one-shot job on a shared fixed thread pool and returns its result through the main
 * handler. A subclass supplies doInBackground and onPostExecute. start checks status and moves it
 * from 1 to 2. It then stores the arguments on the worker callable and submits the future that
 * wraps it. postResult and postResultIfActive queue a TaskResultPublisher on the main handler.
 * deliverResult calls onPostExecute unless the task was cancelled, and then marks status 3.
 */
package app.internal;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
    public static final ExecutorService executor;
    private static volatile ExecutorService serialExecutor;
    private final FutureTask future;
    private final BackgroundCallable worker;
    /**
     * Lifecycle value: 1 means startable, 2 means running and 3 means finished. start throws for 2
     * and for 3.
     */
    volatile int status = 1;
    final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean taskInvoked = new AtomicBoolean();

    static {
        TaskThreadFactory threadFactory = new TaskThreadFactory();
        // Pool size is twice the core count, clamped to the range 4 to 16. For example, 1 core
        // gives 4 threads, 4 cores give 8 and 12 cores give 16.
        int min = Math.min(16, Math.max(4, ApiCompat.getInstance().getCoreCount() * 2));
        executor = Executors.newFixedThreadPool(min, threadFactory);
        serialExecutor = executor;
        new LinkedList();
    }

    public BackgroundTask() {
        BackgroundCallable backgroundCallable = new BackgroundCallable(this);
        this.worker = backgroundCallable;
        this.future = new TaskFuture(this, backgroundCallable);
    }

    public static void executeOnPool(Runnable runnable) {
        // Runs the runnable on the same fixed pool that start submits tasks to.
        serialExecutor.execute(runnable);
    }

    protected abstract Object doInBackground();

    protected abstract void onPostExecute(Object obj);

    static void postResultIfActive(BackgroundTask backgroundTask, Object obj) {
        // Posts nothing once taskInvoked is set. postResult below posts without this check.
        if (backgroundTask.taskInvoked.get()) {
            return;
        }
        MainThread.mainHandler.post(new TaskResultPublisher(backgroundTask, obj));
    }

    static void deliverResult(BackgroundTask backgroundTask, Object obj) {
        // A cancelled task still reaches status 3. Only its onPostExecute is skipped.
        if (!backgroundTask.cancelled.get()) {
            backgroundTask.onPostExecute(obj);
        }
        backgroundTask.status = 3;
    }

    public final void start(Object... objArr) {
        Executor executor2 = serialExecutor;
        int i = this.status;
        if (i != 1) {
            if (i == 2) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
            if (i == 3) {
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        // Status and arguments are set before submission, so they are in place when a pool thread
        // picks up the future. Each instance can run only once.
        this.status = 2;
        this.worker.results = objArr;
        executor2.execute(this.future);
    }

    static void postResult(BackgroundTask backgroundTask, Object obj) {
        MainThread.mainHandler.post(new TaskResultPublisher(backgroundTask, obj));
    }
}
