package com.appbrain.core;

import android.view.View;

/**
 * Stands in for the ad SDK's laid-out banner ad: its view (the tracking string it is built with is
 * read nowhere). Resume and pause do nothing unless the view needs them.
 */
public class AdLayout {
    private final View view;

    AdLayout(View view, String tracking) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
