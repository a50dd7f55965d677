/*
 * Opens another installed app by its package name. It asks the package manager for the app's
 * launch intent and starts it from a context supplied by AppContext. Any failure during lookup or
 * launch is swallowed, and an app with no launch intent is skipped.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.Intent;
import app.internal.AppContext;
import app.internal.PackageUtils;

final class LaunchAppTask implements Runnable {
    final String packageName;

    LaunchAppTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        String packageName = this.packageName;
        Intent intent = null;
        Context context = AppContext.from(null);
        try {
            intent = AppContext.get().getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
        }
        if (intent != null) {
            try {
                // Starts the app in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The new-task flag is needed because this context is not necessarily an activity.
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
