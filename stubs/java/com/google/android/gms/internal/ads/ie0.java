package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a web view that tracks its own view and takes message handlers by path.
 */
interface ie0 {
    View getView();

    void addMessageHandler(String path, Object handler);
}
