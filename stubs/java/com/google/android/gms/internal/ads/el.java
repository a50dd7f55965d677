package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a type passed along only.
 */
class el {
}
