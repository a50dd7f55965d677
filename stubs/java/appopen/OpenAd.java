package appopen;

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

import ads.AdFailure;
import ads.AdLoadFailure;
import callback.FullScreenCallback;

/**
 * Stand-in for the Google Mobile Ads app-open ad, which is not served. There is no ad server:
 * a load succeeds whenever the device has a network. The ad is a plain full-screen dialog that
 * the user closes. A load always ends in loaded or failed-to-load, and a show always ends in
 * dismissed or failed-to-show; callbacks come on the main thread after the call returns.
 */
public final class OpenAd {
    private FullScreenCallback callback;

    public static void load(Context context, String adUnitId, com.google.android.gms.ads.c_2 request,
            OpenAdLoadCallback loadCallback) {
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
                loadCallback.onAdLoaded(new OpenAd());
            } else {
                loadCallback.onAdFailedToLoad(new AdLoadFailure(failure));
            }
        });
    }

    public void setContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenCallback cb = callback;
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

    private static void failed(FullScreenCallback cb, String message) {
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onAdFailedToShowFullScreenContent(new AdFailure(message)));
        }
    }
}
