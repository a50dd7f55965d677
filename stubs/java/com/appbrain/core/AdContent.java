package com.appbrain.core;

import android.view.View;

/**
 * Stands in for the ad SDK's texts of one app ad (button, title, body) and its click handler.
 */
final class AdContent {
    final String button;
    final String title;
    final String body;
    final View.OnClickListener clickListener;

    AdContent(String button, String title, String body, View.OnClickListener clickListener) {
        this.button = button;
        this.title = title;
        this.body = body;
        this.clickListener = clickListener;
    }
}
