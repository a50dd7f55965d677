package app.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

/**
 * Thread-safe provider of the app context.
 */
public final class AppContext {

	/**
	 * A reference to the application context.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile Context appContext;

	/**
	 * Reads the volatile field once, so the null check and the return see the same value.
	 */
	public static Context get() {
		Context c = appContext;

		if (c == null) {
			throw new IllegalStateException("AppContext.get() called before init()");
		}

		return c;
	}

	/**
	 * Returns the activity. If activity is null, the application context is returned instead, which is null before
	 * init() was called.
	 */
	public static Context from(Activity activity) {
		return activity == null ? appContext : activity;
	}

	/**
	 * Stores the application context of the given context. Each call replaces the stored one; until this is called,
	 * get() throws.
	 */
	public static void init(Context context) {
		// Only the application context is kept, so a passed Activity is not held by the static
		// field.
		appContext = context.getApplicationContext();
	}
}
