/*
 * When run, it hands the wrapped task to the background pool.
 */
package app.internal;

final class MainThreadRunnable implements Runnable {

	final Runnable task;

	MainThreadRunnable(Runnable runnable) {
		task = runnable;
	}

	@Override
	public final void run() {
		BackgroundTask.executeOnPool(task);
	}
}
