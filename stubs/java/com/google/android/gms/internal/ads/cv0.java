package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the view handler that takes the tracked view and its listeners with their executors.
 */
class cv0 {
    void Y(View view) {
    }

    void addListener(Object listener, Executor executor) {
    }
}
