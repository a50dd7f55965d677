package app.internal;

final class StoreIndexSupplier implements ValueSupplier {

	/**
	 * Version code of the Play Store app, or -1 when it does not handle market links.
	 */
	@Override
	public final Object get() {
		// A maxAge of 0 forces a fresh market lookup on every call.
		int storeVersion = PackageUtils.getMarketActivityName(0) == null ? -1
				: PackageUtil.getAppVersionCode("com.android.vending");
		return storeVersion;
	}
}
