package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a value built from a {@link pl1}, a time span and a clock.
 */
final class wl1 {
    wl1(pl1 source, long millis, Clock clock) {
    }
}
