/*
 * Collects the settings for a TestableUrl through chained setters that each return this builder.
 * overrideKey and requireHttps have no setter here and are filled only by TestableUrl.toBuilder.
 */
package app.internal;

/**
 * Builds a TestableUrl.
 */
public final class TestableUrlBuilder {
	final String baseUrl;
	String primaryKey;
	String fallbackKey;
	String overrideKey;
	boolean enabled;
	boolean requireHttps;
	int version;
	String defaultValue;

	TestableUrlBuilder(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public final TestableUrlBuilder setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public final TestableUrlBuilder setVersion(int version) {
		this.version = version;
		return this;
	}

	public final TestableUrlBuilder enable() {
		this.enabled = true;
		return this;
	}

	public final TestableUrlBuilder setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
		return this;
	}

	public final TestableUrlBuilder setFallbackKey(String fallbackKey) {
		this.fallbackKey = fallbackKey;
		return this;
	}

	/**
	 * Each call makes a new TestableUrl from the current settings.
	 */
	public final TestableUrl build() {
		return new TestableUrl(this);
	}
}
