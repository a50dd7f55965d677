/*
 * Gathers app, device, battery, network, advertising-id, location and install-referrer details
 * into one Config message, off the main thread. collectFast and collectSlow both run buildInfo and
 * differ only in their waits: 500 ms versus 5 s for the advertising id, and 300 ms versus 5000 ms
 * for the referrer. When a timestamps list is given, an elapsed-realtime mark is appended between
 * stages so the caller can time each step. Instances come from create, which turns location on.
 * The install time is cached statically for all instances, while the location-unavailable flag
 * persists per instance across calls.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.internal.AppContext;
import app.internal.AppProperties;
import app.internal.ApiCompat;
import app.internal.SdkLog;
import app.internal.SdkPrefs;
import app.internal.PackageUtils;
import app.internal.SharedProviders;
import app.internal.InstanceId;
import app.internal.Experiments;
import app.internal.MainThread;
import app.messages.Config;
import app.messages.ConfigBuilder;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Utility methods to build status info about the app and the device.
 */
public final class StatusInfoBuilder {
    private boolean firstRequest = true;

    /**
     * Only create sets this, to true; the constructor alone would leave location skipped.
     */
    private boolean useLocation;
    /**
     * Always true from the constructor, so every build fetches the advertising id.
     */
    private final boolean fetchEnabled;
    /**
     * Once true it stays true for this instance, because the lookup that could reset it is then
     * skipped.
     */
    private volatile boolean locationUnavailable = false;
    /**
     * Install time in milliseconds, read once and shared by all instances; it is 0 when the
     * package info is null or the lookup throws.
     */
    private static Long installTime;
    
    private StatusInfoBuilder() {
        fetchEnabled = true;
    }

    /**
     * Gather and return information about the app and the device.
     */
    private Config buildInfo(List<Long> timestamps, boolean isSplashRequest) {
        // Checked up front because the advertising-id and referrer waits below can block for
        // seconds.
        SdkLog.check("should be worker thread", !MainThread.isMainThread());
        addTimestamp(timestamps);
        AppProperties appProp = AppProperties.get();
        
        PrefVectorCache vectorCache = PrefVectorCache.getInstance();
        // The cached value must be a VectorState; its mode, two counters, items and elapsed value
        // are read further down.
        VectorState vectorState = (VectorState) vectorCache.get();
        ScreenInfo screenInfo = ScreenInfo.forCurrentDisplay();
        addTimestamp(timestamps);
        ConfigBuilder info = Config.newBuilder();
        info.setLong6(SystemClock.elapsedRealtime());
        // The same wall-clock instant is reused below for the time-zone offset.
        long currentTimeMillis = System.currentTimeMillis();
        info.setLong7(currentTimeMillis);
        addTimestamp(timestamps);
        ActivityLifecycleOwner.getInstance().getActiveTimeTracker().fillStats(info);
        addTimestamp(timestamps);
        // Battery level and charging state.
        Intent batteryStatus = AppContext.get().registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            int battStatus = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int battLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int battScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Battery level as a percentage; for example, level 45 of scale 50 gives 90.
            info.setNumber14(battLevel * 100 / battScale);
            if (battStatus == BatteryManager.BATTERY_STATUS_CHARGING
                    || battStatus == BatteryManager.BATTERY_STATUS_FULL) {
                // Bit 1 marks charging or full and is ORed onto getCount, so bits already set are
                // kept.
                info.setNumber15(info.getCount() | 1);
            }
        }
        if (ApiCompat.getInstance().isSupported(AppContext.get())) {
            // Bit 2 is added the same way, independently of the charging bit.
            info.setNumber15(info.getCount() | 2);
        }
        addTimestamp(timestamps);
        AdIdInfo adIdInfo;
        if (fetchEnabled) {
            AdIdFetcher adIdFetcher = AdIdFetcher.getInstance();
            // Wait up to 500 ms when a quick result is needed.
            adIdInfo = isSplashRequest
                    ? adIdFetcher.fetch(500, TimeUnit.MILLISECONDS)
                    : adIdFetcher.fetch(5, TimeUnit.SECONDS);
            if (firstRequest) {
                firstRequest = false;
            }
        } else {
            adIdInfo = null;
        }
        addTimestamp(timestamps);
        // An id is sent when the fetch returned one, with group 5 cleared if tracking is limited;
        // a null result sends the Android id instead.
        if (adIdInfo != null) {
            info.setText13(adIdInfo.getId());
            if (adIdInfo.isLimitAdTracking()) {
                info.clearGroup5();
            }
        } else {
            info.setText17(appProp.getAndroidId());
        }
        addTimestamp(timestamps);
        info.setText18(appProp.getPackageName());
        info.setText1(String.valueOf(appProp.getVersionCode()));
        info.setNumber24(appProp.getTargetSdkVersion());
        info.clearGroup2();
        info.setText2(appProp.getLocale());
        info.setText3(Build.VERSION.RELEASE);
        info.setNumber26(appProp.getInstalledSince());
        info.setNumber25(vectorState.getMode());
        info.setText4(appProp.getNetworkCountry());
        info.setText5(appProp.getSimCountry());
        info.setText6(Build.DEVICE);
        info.setText9(Build.PRODUCT);
        info.setText7(Build.MANUFACTURER);
        info.setText8(Build.MODEL);
        addTimestamp(timestamps);
        info.setNumber11(Build.VERSION.SDK_INT);
        // Offset from UTC in milliseconds at this instant, including daylight saving; UTC+1 gives
        // 3600000.
        info.setNumber10(TimeZone.getDefault().getOffset(currentTimeMillis));
        addTimestamp(timestamps);
        info.clearGroup3();
        String referrer = SdkPrefs.getInstance().getSdkPrefs().getString("ref", null);
        // The 'ref' preference is sent only when it is stored.
        if (referrer != null) {
            info.setText10(referrer);
        }
        addTimestamp(timestamps);
        // Ping and init call counts.
        info.setNumber1(SdkPrefs.getInstance().getSdkPrefs().getInt("pingcount", 0));
        info.setNumber2(SdkPrefs.getInstance().getSdkPrefs().getInt("init_called2", 0));

        // Seconds since the epoch when the package was first installed.
        if (installTime == null) {
            try {
                PackageInfo pi = PackageUtils.getPackageManager().getPackageInfo(
                        AppContext.get().getPackageName(), 0);
                // A null PackageInfo stores 0, and the catch below also stores 0, so a failed
                // lookup is not retried.
                installTime = pi == null ? 0 : pi.firstInstallTime;
            } catch (Throwable e) {
                e.printStackTrace();
                installTime = 0L;
            }
        }
        // Milliseconds become seconds by integer division; 1234567 gives 1234.
        info.setLong8(installTime / 1000);

        int storeIndex = (Integer) SharedProviders.getStoreIndex().get();
        info.setNumber3(storeIndex);

        addTimestamp(timestamps);
        // Add the android version.
        info.setNumber4(ApiCompat.getInstance().getAndroidVersion());

        addTimestamp(timestamps);
        // Add the screen density.
        info.setNumber5(screenInfo.getDensityDpi());
        int networkType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) AppContext.get().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo =
                    connMgr == null ? null : connMgr.getActiveNetworkInfo();
            // No active network gives 1. Otherwise the result is 1000 × (type + 1) + subtype, so
            // type 1 with subtype 0 gives 2000 and type 0 with subtype 13 gives 1013. Any
            // exception leaves 0.
            networkType = activeNetworkInfo == null
                    ? 1
                    : 1000 * (activeNetworkInfo.getType() + 1) + activeNetworkInfo.getSubtype();
        } catch (Exception e) {
            // Do nothing.
        }
        info.setNumber6(networkType);
        addTimestamp(timestamps);
        // Add offerwall stats.
        info.setNumber7(SdkPrefs.getInstance().getSdkPrefs().getInt("ow_imp", 0));
        info.setNumber8(SdkPrefs.getInstance().getSdkPrefs().getInt("ow_click", 0));
        info.setNumber9(SdkPrefs.getInstance().getSdkPrefs().getInt("ow_inst", 0));
        info.setText11(appProp.getSimOperator());
        info.setNumber18(screenInfo.getWidthDp());
        info.setNumber19(screenInfo.getHeightDp());
        // ABIs (instruction sets).
        int abiFlags = 0;
        // Each known ABI sets its own bit. A device listing arm64-v8a, armeabi-v7a and armeabi
        // reports 0x04 | 0x02 | 0x01 = 0x07.
        for (String abi : Build.SUPPORTED_ABIS) {
            // Null entries become the empty string so the string switch never receives null.
            switch (abi == null ? "" : abi) {
                case "armeabi":
                    abiFlags |= 0x01;
                    break;
                case "armeabi-v7a":
                    abiFlags |= 0x02;
                    break;
                case "arm64-v8a":
                    abiFlags |= 0x04;
                    break;
                case "x86":
                    abiFlags |= 0x08;
                    break;
                case "x86_64":
                    abiFlags |= 0x10;
                    break;
                case "unknown":
                case "":
                    // No ABI info, ignore.
                    break;
                default:
                    // Unknown ABI, log it.
                    SdkLog.error("Unknown ABI: " + abi);
                    break;
            }
        }
        info.setNumber16(abiFlags);
        long totalMemoryMb = appProp.getTotalMemoryMb();
        info.setNumber20((int) totalMemoryMb);
        info.setNumber21(appProp.getGlEsVersion());
        String extra = PrefsReader.getString("extra", null);
        // A missing or empty 'extra' value is skipped.
        if (!TextUtils.isEmpty(extra)) {
            info.setText12(extra);
        }
        // Negative counters count as absent and are not sent; 0 and above are set.
        if (vectorState.getFirst() >= 0) {
            info.setNumber12(vectorState.getFirst());
        }
        if (vectorState.getSecond() >= 0) {
            info.setNumber13(vectorState.getSecond());
        }
        if (vectorState.getItems().length > 0) {
            // Each item is passed to setNumber17 in order.
            for (int i : vectorState.getItems()) {
                info.setNumber17(i);
            }
        }
        // Divided by 1000 with truncation; 2999 gives 2.
        info.setLong1(vectorState.getElapsed() / 1000);
        if (ActivityLifecycleOwner.getInstance().isForeground()) {
            info.clearGroup4();
        }
        info.setText14(appProp.getInstallerPackage());
        if (AppProperties.get().isChildDirected()) {
            info.clearGroup1();
        }
        addTimestamp(timestamps);
        // Location is read only when getFlag is false, create enabled it, the app is not
        // child-directed, 'useloc' is 1 (its default), and no earlier call has marked location
        // unavailable.
        if (!info.getFlag()
                && useLocation
                && !AppProperties.get().isChildDirected()) {
            if (PrefsReader.getInt("useloc", 1) == 1 && !locationUnavailable) {
                Location location = null;
                try {
                    // Each throwing provider adds one failure. A missing LocationManager counts as
                    // a single failure, which alone does not mark location unavailable.
                    int exceptions = 0;
                    LocationManager lService = (LocationManager) AppContext.get().getSystemService(
                            Context.LOCATION_SERVICE);

                    if (lService != null) {
                        try {
                            location = lService.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        } catch (Exception e) {
                            exceptions++;
                        }

                        try {
                            Location location2 = lService
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location2 != null) {
                                // The network fix replaces the GPS fix only when it is newer; GPS
                                // at time 1000 and network at 2000 keeps the network fix.
                                if (location == null
                                        || location2.getTime() > location.getTime()) {
                                    location = location2;
                                }
                            }
                        } catch (Exception e) {
                            exceptions++;
                        }
                    } else {
                        exceptions = 1;
                    }
                    // Both providers failing marks the location as unavailable.
                    locationUnavailable = exceptions == 2;
                    // A fix older than one hour (3,600,000 ms) before now is dropped.
                    if (location != null) {
                        // Ignore old locations.
                        if (location.getTime() < System.currentTimeMillis() - 60 * 60 * 1000L) {
                            location = null;
                        }
                    }
                } catch (Throwable e) {
                    // Any unexpected throw also disables location lookups for the rest of this
                    // instance's life.
                    locationUnavailable = true;
                }
                if (location != null) {
                    // Coordinates are narrowed from double to float.
                    info.setRatio1((float) location.getLatitude());
                    info.setRatio2((float) location.getLongitude());
                }
            }
        }
        addTimestamp(timestamps);
        info.setText15(InstanceId.get());
        addTimestamp(timestamps);
        // Splash requests wait 300 ms for the referrer and others 5000 ms; a null result adds
        // nothing.
        int referrerMaxWaitMillis = isSplashRequest ? 300 : 5000;
        ReferrerDetails referrerDetails = InstallReferrerManager.getInstance(AppContext.get())
                .awaitReferrer(referrerMaxWaitMillis, TimeUnit.MILLISECONDS);
        if (referrerDetails != null) {
            // An empty referrer string and zero timestamps count as absent and are skipped.
            if (!TextUtils.isEmpty(referrerDetails.installReferrer)) {
                info.setText16(referrerDetails.installReferrer);
            }
            if (referrerDetails.installTimestamp != 0) {
                info.setNumber22(referrerDetails.installTimestamp);
            }
            if (referrerDetails.clickTimestamp != 0) {
                info.setNumber27(referrerDetails.clickTimestamp);
            }
        }
        addTimestamp(timestamps);
        info.setNumber23(ApiCompat.getInstance().getScreenFlags(AppContext.get()));
        info.setExperiments(Experiments.getExperimentBits());
        addTimestamp(timestamps);
        return (Config) info.build();
    }
    
    /**
     * The only way to get an instance, since the constructor is private; location use is switched
     * on here.
     */
    static StatusInfoBuilder create() {
        StatusInfoBuilder ret = new StatusInfoBuilder();
        ret.useLocation = true;
        return ret;
    }

    /**
     * A null list simply turns all timing marks off.
     */
    private static void addTimestamp(List<Long> timestamps) {
        if (timestamps != null) {
            timestamps.add(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Collect data and build a status proto, using short timeouts.
     *
     * Do NOT call this on the main thread.
     */
    public Config collectFast(List<Long> timestamps) {
        return buildInfo(timestamps, true);
    }

    /**
     * Collect data and build a status proto.
     *
     * Do NOT call this on the main thread.
     */
    public Config collectSlow(List<Long> timestamps) {
        return buildInfo(timestamps, false);
    }
}
