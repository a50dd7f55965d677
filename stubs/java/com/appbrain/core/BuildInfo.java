package com.appbrain.core;

import android.os.Build;

/**
 * Stands in for the ad SDK's build constants, read in several places into unused locals: all are
 * the platform's API level.
 */
final class BuildInfo {
    static final int flag = Build.VERSION.SDK_INT;
    static final int sdkVersion = Build.VERSION.SDK_INT;
    static final int version = Build.VERSION.SDK_INT;
    static final int level = Build.VERSION.SDK_INT;
    static final int flags = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
