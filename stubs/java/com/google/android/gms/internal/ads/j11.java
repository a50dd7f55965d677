package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a message handler bound to an Active View setup.
 */
final class j11 {
    j11(l11 owner) {
    }
}
