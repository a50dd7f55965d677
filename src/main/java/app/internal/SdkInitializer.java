package app.internal;

import android.content.Context;

public final class SdkInitializer {
	private static boolean initialized = false;

	/**
	 * Initializes the SDK once, then refreshes the shared cached values on every call.
	 */
	public static void init(Context context) {
		// A plain static flag without locking. The two refresh calls below run on every call, not
		// only the first.
		if (!initialized) {
			AppContext.init(context);
			SdkPrefs.getInstance().init();
			AppProperties.init();
			DensityUtil.initDensity(context);
			initialized = true;
		}

		((TimestampedPrefCache) SharedProviders.getUserAgent()).scheduleLoad();
		((ExpiringValue) SharedProviders.getStoreIndex()).refresh();
	}
}
