package com.appbrain.core;

import android.view.View;

/**
 * Stands in for the ad SDK's laid-out banner ad: its view and its tracking string. Resume and
 * pause do nothing unless the view needs them.
 */
public class AdLayout {
    private final View view;
    final String tracking;

    AdLayout(View view, String tracking) {
        this.view = view;
        this.tracking = tracking;
    }

    public View getView() {
        return view;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
