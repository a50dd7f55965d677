package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a value built from a {@link so0} and shared settings.
 */
final class bv0 {
    final so0 source;
    final Object settings;

    bv0(so0 source, Object settings) {
        this.source = source;
        this.settings = settings;
    }
}
