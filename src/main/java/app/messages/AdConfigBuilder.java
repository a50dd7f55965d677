package app.messages;

import protobuf.Builder;

public final class AdConfigBuilder extends Builder {
    private AdConfigBuilder() {
        super(AdConfig.DEFAULT_INSTANCE);
    }

    /**
     * The int argument is ignored; AdConfig.dynamicMethod uses this constructor for builders.
     */
    AdConfigBuilder(int i) {
        this();
    }
}
