/*
 * Holds one shared user agent provider and one shared store index provider for the whole process.
 */
package app.internal;

import java.util.concurrent.TimeUnit;

/**
 * Shared cached values.
 */
public final class SharedProviders {

	/**
	 * Until a user agent is cached, reads return the system http.agent property with a marker
	 * suffix.
	 */
	private static final CachedUserAgent userAgent = new DeferredUserAgent(
			System.getProperty("http.agent") + " (deferred init)");

	private static final ValueSupplier2 storeIndex = new ExpiringValue(TimeUnit.HOURS.toMillis(4),
			new StoreIndexSupplier());

	public static ValueSupplier2 getUserAgent() {
		return userAgent;
	}

	public static ValueSupplier2 getStoreIndex() {
		return storeIndex;
	}
}
