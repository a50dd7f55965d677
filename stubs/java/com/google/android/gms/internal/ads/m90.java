package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a holder of shared settings.
 */
final class m90 {
    static final Object f = new Object();
}
