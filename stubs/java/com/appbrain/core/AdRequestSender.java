package com.appbrain.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import app.ads.ScreenType;
import app.internal.AppContext;

import com.appbrain.AppBrainActivity;

/**
 * Stands in for the ad SDK's screen launcher and its helpers: opens a screen in the SDK's activity
 * or in a dialog, and tells the SDK's own activity from the app's.
 */
final class AdRequestSender {
    private AdRequestSender() {
    }

    /** True for the SDK's own activity, whose lifecycle is not the app's. */
    static boolean isFinishing(Activity activity) {
        return activity instanceof AppBrainActivity;
    }

    /** True if the app declares the SDK's activity, without which no screen can be shown. */
    static boolean isAvailable() {
        Context context = AppContext.get();
        return context.getPackageManager()
                .resolveActivity(new Intent(context, AppBrainActivity.class), 0) != null;
    }

    /** True while the device has no network, so that no page can be shown. */
    static boolean isBusy() {
        NetworkInfo network = ((ConnectivityManager) AppContext.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    /** The weight an interstitial is shown with when its event names none. */
    static double defaultWeight() {
        return 1.0;
    }

    /** A banner's custom analytics as a link parameter. */
    static String describeSource(String analytics) {
        return analytics == null ? "" : analytics;
    }

    /** A banner's grid size as a link parameter: rows x columns. */
    static String sizeParam(int[] size) {
        return size[0] + "x" + size[1];
    }

    /** A banner's extras flag as a link parameter. */
    static String encode(boolean extraFlag) {
        return extraFlag ? "1" : "0";
    }

    static void configureDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /** The content fills a RelativeLayout; the overlay, if any, is centred over it. */
    static RelativeLayout wrapInLayout(View content, View overlay) {
        RelativeLayout layout = new RelativeLayout(content.getContext());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(content, contentParams);
        if (overlay != null) {
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-2, -2);
            overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(overlay, overlayParams);
        }
        return layout;
    }

    /**
     * Opens the offerwall screen for the request: in a dialog over the activity when the options
     * ask for one, else in the SDK's activity.
     */
    static void show(Activity activity, InterstitialRequest request) {
        Bundle args = new Bundle();
        args.putString("screen", "offerwall");
        args.putSerializable("intlop", request.options);
        if (request.level != null) {
            args.putInt("src", request.level.getNumber());
        }
        args.putInt("aid", request.listenerId);
        if (request.fromBanner) {
            args.putInt("bt", request.bannerCode);
            args.putBoolean("bo", true);
        }
        if (activity != null && request.options.getScreenType() == ScreenType.DIALOG) {
            AppBrainDialogFragment fragment = new AppBrainDialogFragment();
            fragment.setArguments(args);
            fragment.show(activity.getFragmentManager(), "AppBrainDialogFragment");
        } else {
            AppBrainActivity.launch(activity, args);
        }
    }
}
