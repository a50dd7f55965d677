package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the view handler; it holds the tracked view and its listeners with their executors.
 */
class cv0 {
    View view;
    final List<Object> listeners = new ArrayList<>();
    final List<Executor> executors = new ArrayList<>();

    void Y(View view) {
        this.view = view;
    }

    void W(Object listener, Executor executor) {
        listeners.add(listener);
        executors.add(executor);
    }
}
