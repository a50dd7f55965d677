package app.internal;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageUtils {

	/** Last looked-up market activity name with the time of the lookup. */
	private static AtomicReference marketActivityCache = new AtomicReference();

	/** Null unless it is set. */
	public static ErrorHandler errorHandler;

	/** Cached result of getInstalledPackages and the time it was fetched. */
	private static List installedPackages;
	private static long installedPackagesTime;

	private PackageUtils() {
	}

	/**
	 * Returns the name of the Play Store activity that handles market links, or null if there is none. A result
	 * younger than maxAge milliseconds is reused.
	 */
	public static String getMarketActivityName(long maxAge) {
		TimedValue ret = (TimedValue) marketActivityCache.get();
		// A maxAge of 0 or less always skips the cache. With maxAge 60000, an entry stamped 30 s
		// ago is reused.
		if (ret != null && maxAge > 0 && ret.timestamp > SystemClock.elapsedRealtime() - maxAge) {
			return ret.value;
		}

		ret = new TimedValue();
		// Stamped before the query runs, so the entry ages from the start of the lookup.
		ret.timestamp = SystemClock.elapsedRealtime();

		// The link is only used to find which activity would handle market links.
		Uri uri = Uri.parse("market://details?id=com.google.android.gm");

		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setData(uri);
		PackageManager pm = AppContext.get().getPackageManager();
		List<ResolveInfo> resolvers = pm.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);

		for (ResolveInfo resolver : resolvers) {
			String packageName =
					resolver.activityInfo != null ? resolver.activityInfo.packageName : null;
			if ("com.android.vending".equals(packageName)) {
				// Stops at the first Play Store resolver. If none matches, value stays null.
				ret.value = resolver.activityInfo.name;
				break;
			}
		}

		// A null result is cached too, so a missing store is not queried again within maxAge.
		marketActivityCache.set(ret);

		return ret.value;
	}

	/**
	 * Gets a list of all installed packages on the device. This is an expensive call to getInstalledPackages, so the
	 * result is cached for 60 seconds.
	 */
	public static List getInstalledPackages() {
		long time = SystemClock.elapsedRealtime();
		// The lock covers both the age check and the refresh, so only one thread fetches at a
		// time.
		synchronized (PackageUtils.class) {
			// Example: a list fetched at t=100000 ms is reused until t=160000 ms.
			if (installedPackages != null && installedPackagesTime >= time - 60000) {
				return installedPackages;
			}

			try {
				installedPackages = AppContext.get().getPackageManager().getInstalledPackages(0);
				if (errorHandler != null && installedPackages != null) {
					installedPackages.size();
				}
				installedPackagesTime = time;
			} catch (Throwable t) {
				t.printStackTrace();
				if (errorHandler != null) {
					errorHandler.onError(t);
				}
			}
		}

		// An empty list is returned when nothing has been fetched yet.
		List packages = installedPackages;
		return packages == null ? Collections.emptyList() : packages;
	}

	/**
	 * Returns whether the package is installed.
	 */
	public static boolean isPackageInstalled(String packageName) {
		PackageInfo packageInfo = null;

		// A missing package is the normal false case and is not reported. Other errors go to
		// errorHandler if it is set.
		try {
			packageInfo = AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException ignored) {
		} catch (Throwable t) {
			if (errorHandler != null) {
				errorHandler.onError(t);
			}
		}

		return packageInfo != null;
	}

	public static PackageManager getPackageManager() {
		return AppContext.get().getPackageManager();
	}

	public static Long getFirstInstallTime(String packageName) {
		PackageInfo packageInfo = null;

		try {
			packageInfo = AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException ignored) {
		} catch (Throwable t) {
			if (errorHandler != null) {
				errorHandler.onError(t);
			}
		}

		// Null when the package is missing or the lookup failed.
		return packageInfo == null ? null : packageInfo.firstInstallTime;
	}

}
