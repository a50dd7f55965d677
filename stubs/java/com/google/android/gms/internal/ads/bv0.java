package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a value built from a {@link so0} and shared settings.
 */
final class bv0 {
    bv0(so0 source, Object settings) {
    }
}
