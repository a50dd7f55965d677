package app.internal;

import java.util.ArrayList;

/**
 * Built with a TestableUrlBuilder, this class represents a URL whose value can be replaced through the int prefs.
 *
 * The override key, if set and present in the prefs, gives the URL list. Otherwise the primary key gives it, with the
 * base URL as default, and the fallback key gives a suffix appended to each URL, with the default value as default.
 */
public final class TestableUrl {
	private final String baseUrl;
	private final String primaryKey;
	private final String fallbackKey;
	private final String overrideKey;
	private final boolean requireHttps;
	private final String defaultValue;
	private final boolean enabled;
	private final int version;

	TestableUrl(TestableUrlBuilder builder) {
		this.baseUrl = builder.baseUrl;
		this.defaultValue = builder.defaultValue;
		this.version = builder.version;
		this.enabled = builder.enabled;
		this.primaryKey = builder.primaryKey;
		this.fallbackKey = builder.fallbackKey;
		this.overrideKey = builder.overrideKey;
		this.requireHttps = builder.requireHttps;
	}

	/**
	 * Convenience method for constructing a builder to build another instance.
	 */
	public final TestableUrlBuilder toBuilder() {
		TestableUrlBuilder builder = new TestableUrlBuilder(this.baseUrl);
		builder.defaultValue = this.defaultValue;
		builder.version = this.version;
		builder.enabled = this.enabled;
		builder.primaryKey = this.primaryKey;
		builder.fallbackKey = this.fallbackKey;
		builder.overrideKey = this.overrideKey;
		builder.requireHttps = this.requireHttps;
		return builder;
	}

	public final ArrayList getUrls() {
		return resolveUrls();
	}

	/**
	 * First tries overrideKey, then primaryKey, then the base URL. The prefs are read on every call.
	 */
	private ArrayList resolveUrls() {
		String url = null;
		String fallbackUrl = null;
		// An override value replaces the primary URL and gets no suffix, because fallbackUrl stays
		// null.
		if (overrideKey != null) {
			url = SdkPrefs.getInstance().getIntPrefs().getString(overrideKey, null);
		}
		if (url == null) {
			url = baseUrl;
			if (primaryKey != null) {
				url = SdkPrefs.getInstance().getIntPrefs().getString(primaryKey, url);
			}
			fallbackUrl = fallbackKey == null ? defaultValue
					: SdkPrefs.getInstance().getIntPrefs().getString(fallbackKey, defaultValue);
		}

		return buildUrls(url, fallbackUrl);
	}

	/**
	 * Splits the comma-separated URLs and appends fallbackUrl, if not null, to each of them.
	 */
	private ArrayList buildUrls(String url, final String fallbackUrl) {
		// An empty url yields one empty entry. Each entry is checked and suffixed on its own.
		String[] split = url.split(",");
		ArrayList urls = new ArrayList(split.length);

		for (String currentUrl : split) {
			// One entry without the https prefix makes the whole call throw, even if the others
			// pass.
			if (requireHttps && !currentUrl.startsWith("https")) {
				throw new IllegalStateException("TestableUrl does not use https: " + currentUrl);
			}
			String allUrl = fallbackUrl == null ? currentUrl : currentUrl + fallbackUrl;
			urls.add(allUrl);
		}

		return urls;
	}

	public static TestableUrlBuilder builder(String baseUrl) {
		return new TestableUrlBuilder(baseUrl);
	}

	/**
	 * Returns the first resolved URL.
	 */
	@Override
	public final String toString() {
		// Reads the prefs again on every call, so a changed pref shows up here at once.
		return (String) resolveUrls().get(0);
	}
}
