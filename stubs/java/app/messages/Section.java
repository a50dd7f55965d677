// Stands in for the SDK's missing Section message: one named value of an event-log Document
// (field 1 name, field 2 value).
package app.messages;

import protobuf.Builder;
import protobuf.Parser;

public final class Section extends TableMessage {
    static final Section DEFAULT_INSTANCE = new Section();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Section() {
        super("TI");
    }

    @Override
    TableMessage newMessage() {
        return new Section();
    }

    @Override
    Builder newBuilderForType() {
        return new SectionBuilder();
    }

    @Override
    TableMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SectionBuilder newBuilder() {
        return (SectionBuilder) DEFAULT_INSTANCE.toBuilder();
    }
}
