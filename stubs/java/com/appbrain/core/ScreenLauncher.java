package com.appbrain.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.appbrain.AppBrainActivity;

/**
 * Stands in for the ad SDK's click launcher (an offer clicked in the offerwall, an app in the app
 * popup): opens the app's page in the store, or on the web when no store app takes it. A click
 * whose options ask for it (flag bit 0) and give a click URL opens the redirect screen on that
 * URL instead.
 */
final class ScreenLauncher {
    private ScreenLauncher() {
    }

    static void launch(Activity activity, String packageName, LaunchOptions options) {
        if (options != null && options.firstFlag && !TextUtils.isEmpty(options.key)) {
            Bundle args = new Bundle();
            args.putString("screen", "redirect");
            args.putString("url", options.key);
            args.putSerializable("lo", options);
            AppBrainActivity.launch(activity, args);
            return;
        }
        if (!UrlLauncher.launch(activity, Uri.parse("market://details?id=" + packageName))) {
            UrlLauncher.launch(activity,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    /** True if the link is no web page and an app on the device takes it. */
    static boolean canLaunch(Activity activity, String url, LaunchOptions options) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                && activity.getPackageManager().resolveActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0) != null;
    }
}
