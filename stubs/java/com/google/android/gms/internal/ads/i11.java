package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a listener bound to a web view.
 */
final class i11 {
    i11(ie0 webView) {
    }
}
