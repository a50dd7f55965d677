package com.appbrain.core;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stands in for the ad SDK's dialog of AppBrainDialogFragment: back goes to the screen first, and
 * a timed screen stays until its minimum time is over.
 */
final class AppBrainDialog extends Dialog {
    private final AppBrainDialogFragment fragment;

    AppBrainDialog(AppBrainDialogFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (fragment.dialogHelper.onBackPressed() || fragment.dialogHelper.shouldKeepOpen()) {
            return;
        }
        super.onBackPressed();
    }
}
