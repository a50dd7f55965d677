package com.appbrain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.internal.SdkInitializer;
import app.internal.SdkPrefs;

/**
 * Stands in for the ad SDK's install-referrer receiver: keeps the referrer (from the store's
 * broadcast or the referrer service) where the status info reads it.
 */
public final class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            SdkInitializer.init(context);
            handleReferrer(referrer);
        }
    }

    public static void handleReferrer(String referrer) {
        SharedPreferences.Editor editor = SdkPrefs.getInstance().getSdkPrefs().edit();
        editor.putString("ref", referrer);
        SdkPrefs.applyOrCommit(editor);
    }
}
