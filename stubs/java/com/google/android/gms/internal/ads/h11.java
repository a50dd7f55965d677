package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a listener bound to a web view.
 */
final class h11 {
    h11(ie0 webView) {
    }
}
