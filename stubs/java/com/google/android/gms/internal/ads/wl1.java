package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a value built from a {@link pl1}, a time span and a clock.
 */
final class wl1 {
    final pl1 source;
    final long millis;
    final Clock clock;

    wl1(pl1 source, long millis, Clock clock) {
        this.source = source;
        this.millis = millis;
        this.clock = clock;
    }
}
