/*
 * Gathers app and device facts once, in a private constructor, and serves them through getters.
 * The facts come from the package manager, manifest meta-data, settings, telephony and memory
 * info. init must run before get, which throws otherwise. Every lookup that can fail falls back to
 * -1, an empty string, 0 or null rather than throwing. The install time is the one lazy value: the
 * constructor hands it to SdkPrefs.runOnUi so that it is loaded, or first stored, outside
 * construction.
 */
package app.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class AppProperties {
    private static volatile AppProperties instance;
    private final Bundle metaData;
    private final String installerPackage;
    private final String locale;
    private final SimInfo simInfo;
    private final int versionCode;
    /**
     * Remains -1 when the package lookup fails.
     */
    private int targetSdkVersion;
    final LazySupplier installedSince;
    private final String androidId;
    private volatile String packageName;
    private final int totalMemoryMb;
    private final int glEsVersion;

    private AppProperties() {
        Context ctx = AppContext.get();
        // Set before the lookup so that a failed getApplicationInfo leaves -1 as the marker.
        this.targetSdkVersion = -1;
        this.packageName = ctx.getPackageName();
        Bundle appMetaData = null;
        try {
            ApplicationInfo info = PackageUtils.getPackageManager().getApplicationInfo(this.packageName, PackageManager.GET_META_DATA);
            this.targetSdkVersion = info.targetSdkVersion;
            appMetaData = info.metaData;
        } catch (Exception e) {
            SdkLog.error("initManifestData", e);
        }
        // Null when the lookup failed or the app declares no meta-data; every meta-data getter
        // checks for null first.
        this.metaData = appMetaData;
        ApiCompat apiCompat = ApiCompat.getInstance();
        // The result is dropped here, but the call fills ApiCompat's static cache so later
        // isSupported calls return at once.
        apiCompat.isSupported(ctx);
        PackageUtil.stripPackagePrefix(this.packageName);
        // Only the language code is kept, without the country part.
        this.locale = ctx.getResources().getConfiguration().locale.getLanguage();

        String aid = Settings.Secure.getString(AppContext.get().getContentResolver(),
            Settings.Secure.ANDROID_ID);
        // An empty string, never null, stands for a missing ANDROID_ID.
        if (aid == null) {
            aid = "";
        }
        this.androidId = aid;

        String installer = "";
        try {
            installer = PackageUtils.getPackageManager().getInstallerPackageName(this.packageName);
            if (installer == null) {
                installer = "";
            }
        } catch (Exception ignored) {
        }
        // Empty when the package manager returns null or throws.
        this.installerPackage = installer;
        this.getMetaString("flavor");
        this.simInfo = getSimInfo();
        this.versionCode = PackageUtil.getAppVersionCode(this.packageName);

        // Find total memory
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int mem = 0;
        if (am != null) {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // totalMem is in bytes, so two divisions by 1024 give whole megabytes; for example
                // 3221225472 bytes gives 3072. It stays 0 if the call throws.
                mem = (int) (mi.totalMem / 1024 / 1024);
            } catch (Throwable ignored) {
            }
        }
        this.totalMemoryMb = mem;

        // Find the OpenGL ES version
        this.glEsVersion = am != null ? am.getDeviceConfigurationInfo().reqGlEsVersion : 0;

        // Wrapped lazily because loading may write to preferences on the first run.
        this.installedSince = new LazySupplier(new InstalledSinceProvider());
        SdkPrefs.getInstance().runOnUi(new AppPropertiesInitializer(this));
    }

    /**
     * Returns network country, SIM country and SIM operator, each empty when unknown. A missing
     * telephony service throws inside the outer try and leaves all three empty. A failure in the
     * inner try keeps the network country and whatever SIM fields were read before it.
     */
    private SimInfo getSimInfo() {
        String network = "";
        String sim = "";
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            network = tm.getNetworkCountryIso();
            if (network == null) {
                network = "";
            }
            try {
                if ((sim = tm.getSimCountryIso()) == null) {
                    sim = "";
                }
                if ((operator = tm.getSimOperator()) == null) {
                    operator = "";
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
        return new SimInfo(network, sim, operator);
    }

    static void init() {
        // Each call builds a fresh instance and replaces the one that get returns.
        instance = new AppProperties();
    }

    public static AppProperties get() {
        if (instance == null) {
            throw new IllegalStateException("AppProperties.get() called before init()");
        }
        return instance;
    }

    public final String getMetaString(String key) {
        return metaData == null ? null : metaData.getString(key);
    }

    public final boolean isChildDirected() {
        if (metaData == null) {
            return false;
        }
        // Accepts Boolean true, Integer 1, or the String "1" or "true" in any case; any other
        // value or type counts as false.
        Object value = metaData.get("appbrain.child_directed");
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Integer) {
            return (Integer) value == 1;
        }
        if (value instanceof String) {
            return "1".equals(value) || Boolean.parseBoolean((String) value);
        }
        return false;
    }

    public final Integer getJobId() {
        if (metaData == null) {
            return null;
        }
        // Returns an Integer as it is and parses a String, so a non-numeric string throws
        // NumberFormatException. It returns null when the key is absent or holds another type.
        Object value = metaData.get("appbrain.job_id");
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            return Integer.parseInt((String) value);
        }
        return null;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getInstalledSince() {
        // The first call may read preferences and, on a first run, write the current time.
        return (Integer) installedSince.get();
    }

    public final int getBorderColor() {
        if (metaData == null) {
            return 0;
        }
        // An Integer is used as it is; a String goes through Color.parseColor, so "#FF0000" gives
        // 0xFFFF0000 and a malformed string throws IllegalArgumentException.
        Object value = metaData.get("appbrain.border_color");
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            return Color.parseColor((String) value);
        }
        return 0;
    }

    /** The border type of the SDK's dialog screens ("appbrain.border_size"); 0 when unset. */
    public final int getBorderType() {
        return metaData == null ? 0 : metaData.getInt("appbrain.border_size", 0);
    }

    public final String getInstallerPackage() {
        return installerPackage;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final int getTargetSdkVersion() {
        return targetSdkVersion;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final String getLocale() {
        return locale;
    }

    public final String getNetworkCountry() {
        return simInfo.networkCountry;
    }

    public final String getSimCountry() {
        return simInfo.simCountry;
    }

    public final String getSimOperator() {
        return simInfo.simOperator;
    }

    public final boolean isPlayStoreInstall() {
        // True only for that exact installer name; an unknown installer is stored as an empty
        // string and gives false.
        return "com.android.vending".equals(installerPackage);
    }

    public final int getTotalMemoryMb() {
        return totalMemoryMb;
    }

    public final int getGlEsVersion() {
        return glEsVersion;
    }

    /**
     * Loads the first-seen time in seconds from SDK preferences. When the stored value is 0 or the
     * read fails, it stamps the current time and saves it. Dividing the millisecond clock by 1000
     * gives seconds, which fit an int. putInt stores a long in PrefsEditor, so the getLong read
     * above finds the value on later runs.
     */
    static int loadInstalledSince() {
        PrefStore prefs = SdkPrefs.getInstance().getSdkPrefs();
        int result = 0;
        try {
            result = (int) prefs.getLong("installed-since", 0L);
        } catch (Exception ignored) {
        }
        if (result == 0) {
            result = (int) (System.currentTimeMillis() / 1000L);
            PrefsEditor editor = new PrefsEditor(SdkPrefs.getInstance().getSdkPrefs());
            editor.putInt("installed-since", result);
            SdkPrefs.applyOrCommit(editor);
        }
        return result;
    }
}
