package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a source of a single result.
 */
interface ml1 {
    Object a();
}
