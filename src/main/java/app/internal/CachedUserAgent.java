package app.internal;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * A user agent string cached in the SDK prefs, refreshed after a day.
 */
public abstract class CachedUserAgent extends TimestampedPrefCache {

	private final String defaultUserAgent;
	private final String prefKey;

	/**
	 * @param defaultUserAgent The user agent that will be used if none has been cached yet.
	 */
	public CachedUserAgent(String defaultUserAgent) {
		// Pref key and a maximum age of one day (86,400,000 ms) go to the base class.
		super("cached_user_agent", TimeUnit.DAYS.toMillis(1));
		this.prefKey = "cached_user_agent";
		this.defaultUserAgent = defaultUserAgent;
	}

	@Override
	protected final Object readValue(PrefStore sdkPrefs) {
		// Returns the constructor's default until a user agent has been stored.
		return sdkPrefs.getString(prefKey, defaultUserAgent);
	}

	@Override
	protected final void writeValue(SharedPreferences.Editor editor, Object value) {
		// The editor is cast to PrefsEditor, so only editors of that type can be passed in.
		String s = (String) value;
		((PrefsEditor) editor).putString(prefKey, s);
	}
}
