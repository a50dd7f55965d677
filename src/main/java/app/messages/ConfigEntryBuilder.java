/*
 * Builder for ConfigEntry, starting from its shared empty default instance.
 */
package app.messages;

import protobuf.Builder;

public final class ConfigEntryBuilder extends Builder {
    private ConfigEntryBuilder() {
        super(ConfigEntry.DEFAULT_INSTANCE);
    }

    ConfigEntryBuilder(int i) {
        this();
    }
}
