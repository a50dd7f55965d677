package app.internal;

/**
 * CachedUserAgent that only hands out a new user agent after a delay of 5s.
 */
final class DeferredUserAgent extends CachedUserAgent {

	DeferredUserAgent(String defaultUserAgent) {
		super(defaultUserAgent);
	}

	@Override
	protected final void fetchAsync(ResultCallback callback) {
		UserAgentDelivery deliverer = new UserAgentDelivery(callback);
		// Delivery waits 5000 ms on the main thread, then moves to the background pool.
		MainThread.postDelayed(5000L, new MainThreadRunnable(deliverer));
	}
}
