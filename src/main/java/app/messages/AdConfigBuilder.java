package app.messages;

import z0.k0_2;

public final class AdConfigBuilder extends k0_2 {
    private AdConfigBuilder() {
        super(AdConfig.DEFAULT_INSTANCE);
    }

    /**
     * The int argument is ignored; AdConfig.k uses this constructor for builders.
     */
    AdConfigBuilder(int i) {
        this();
    }
}
