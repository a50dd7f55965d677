/*
 * Builder that starts from ItemList's shared default instance, with no setters of its own.
 */
package app.messages;

import protobuf.Builder;

public final class EventMetadataBuilder extends Builder {
    private EventMetadataBuilder() {
        super(ItemList.DEFAULT_INSTANCE);
    }

    EventMetadataBuilder(int i) {
        this();
    }
}
