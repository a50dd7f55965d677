package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;

/**
 * Stands in for the ad SDK's click launcher (an offer clicked in the offerwall): opens the app's
 * page in the store, or on the web when no store app takes it.
 */
final class ScreenLauncher {
    private ScreenLauncher() {
    }

    static void launch(Activity activity, String packageName, LaunchOptions options) {
        if (!UrlLauncher.launch(activity, Uri.parse("market://details?id=" + packageName))) {
            UrlLauncher.launch(activity,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }
}
