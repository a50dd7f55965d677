package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.internal.AppContext;
import app.messages.AdTypeNames;

/**
 * Stands in for the ad SDK's alert reporter: an alert's shown and clicked links are queued as
 * events (source "alert_shown" or "alert_click", label the alert's kind, tag the URL) with the
 * SDK's other events; a clicked link is opened in another app.
 */
final class AdEventReporter {
    private AdEventReporter() {
    }

    static void openUrl(Activity activity, String url, int kind) {
        EventManager.getInstance().logEvent("alert_click", 1, AdTypeNames.typeName(kind), url, false);
        Context context = activity != null ? activity : AppContext.get();
        UrlLauncher.launch(context, Uri.parse(url));
    }

    static void report(Activity activity, String url, int kind) {
        EventManager.getInstance().logEvent("alert_shown", 1, AdTypeNames.typeName(kind), url, false);
    }
}
