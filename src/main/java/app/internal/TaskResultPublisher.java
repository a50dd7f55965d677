package app.internal;

/**
 * Carries a task and its result to another thread and, when run there, passes them to
 * BackgroundTask.deliverResult.
 */
final class TaskResultPublisher implements Runnable {
    final BackgroundTask owner;
    final Object value;

    TaskResultPublisher(BackgroundTask owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        BackgroundTask.deliverResult(owner, value);
    }
}
