/*
 * Factory whose b() result depends on the constructor used. Kind 0 builds a bv0 from the
 * provider's so0 and m90.f. Kind 1 builds a wl1 from the rl1 result, 10000L and a Clock.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class oo0 implements us2 {
    public final int kind;
    private final dt2 b;
    private final Object c;

    public oo0(y5 source, dt2 provider) {
        this.kind = 0;
        this.c = source;
        this.b = provider;
    }

    /**
     * This constructor stores its arguments in the opposite fields from the first one, so b()
     * reads b and c by kind.
     */
    public oo0(rl1 source, dt2 provider) {
        this.kind = 1;
        this.b = source;
        this.c = provider;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return new bv0((so0) b.b(), m90.f);
            default:
                pl1 pl = ((rl1) b).b();
                Clock clock = (Clock) ((dt2) c).b();
                return new wl1(pl, 10000L, clock);
        }
    }
}
