package app.internal;

/**
 * Builds a TestableUrl.
 */
public final class TestableUrlBuilder {
	final String baseUrl;
	String primaryKey;
	String fallbackKey;
	/**
	 * No setter writes overrideKey or requireHttps. Only toBuilder() copies them in from a
	 * TestableUrl.
	 */
	String overrideKey;
	boolean enabled;
	boolean requireHttps;
	int version;
	String defaultValue;

	TestableUrlBuilder(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public final void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final void enable() {
		this.enabled = true;
	}

	public final void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public final void setFallbackKey(String fallbackKey) {
		this.fallbackKey = fallbackKey;
	}

	/**
	 * Field values are copied, so later setter calls do not change a TestableUrl already built.
	 */
	public final TestableUrl build() {
		return new TestableUrl(this);
	}
}
