package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the Active View reporter; it holds the tracked web view and starts and stops reporting.
 */
class qk0 {
    ie0 webView;
    boolean tracking;

    void e(ie0 webView) {
        this.webView = webView;
    }

    void a() {
        tracking = false;
    }

    void b() {
        tracking = true;
    }
}
