package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: the Active View reporter; it takes the tracked web view and starts and stops reporting.
 */
class qk0 {
    void e(ie0 webView) {
    }

    void a() {
    }

    void b() {
    }
}
