package app.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the ad SDK's thread factory of the BackgroundTask pool: numbered threads.
 */
final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
    }
}
