package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdFailure;
import ads.AdLoadFailure;

/**
 * Stand-in for the Google Mobile Ads app-open ad, which is not served. There is no ad server:
 * a load succeeds whenever the device has a network. The ad is a plain full-screen dialog that
 * the user closes. A load always ends in loaded or failed-to-load, and a show always ends in
 * dismissed or failed-to-show; callbacks come on the main thread after the call returns.
 */
public final class AppOpenAd {
    private FullScreenContentCallback callback;

    /**
     * The unit id and request are ignored and no server is asked, so the outcome rests only on the
     * context and the network, whereas the library requests an ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback loadCallback) {
        String error = null;
        if (context == null) {
            error = "Context is null";
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                error = "Network error";
            }
        }
        String failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                loadCallback.onAdLoaded(new AppOpenAd());
            } else {
                loadCallback.onAdFailedToLoad(new AdLoadFailure(failure));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call opens a new dialog, so one ad can be shown again, whereas the library reports a
     * second show of the same ad as a failure to show.
     */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            failed(cb, "The activity is not available");
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        view.addView(label);
        view.addView(close);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (cb != null) {
                new Handler(Looper.getMainLooper()).post(cb::onAdDismissedFullScreenContent);
            }
        });
        try {
            dialog.show();
        } catch (RuntimeException e) {
            failed(cb, "The ad could not be shown: " + e.getMessage());
            return;
        }
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(cb::onAdShowedFullScreenContent);
        }
    }

    private static void failed(FullScreenContentCallback cb, String message) {
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onAdFailedToShowFullScreenContent(new AdFailure(message)));
        }
    }

    /**
     * Stand-in for the app-open ad's load callback; onAdLoaded receives the loaded {@link AppOpenAd}.
     */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(AdLoadFailure failure) {
        }
    }
}
