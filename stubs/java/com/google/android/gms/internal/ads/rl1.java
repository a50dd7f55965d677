package com.google.android.gms.internal.ads;

/**
 * Stand-in for an unserved Google Mobile Ads internal class: a provider of a {@link pl1}.
 */
class rl1 implements dt2 {
    @Override
    public pl1 b() {
        return new pl1();
    }
}
