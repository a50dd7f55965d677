package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a message handler bound to an Active View setup.
 */
final class k11 {
    k11(l11 owner) {
    }
}
