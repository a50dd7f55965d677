package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a provider of a value.
 */
interface us2 {
    Object b();
}
