package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a listener bound to a web view.
 */
final class i11 {
    final ie0 webView;

    i11(ie0 webView) {
        this.webView = webView;
    }
}
