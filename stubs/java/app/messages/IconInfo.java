// Stands in for the SDK's missing IconInfo message: an ad's icon in an AdInfoReader (field 1 url).
package app.messages;

import protobuf.Builder;
import protobuf.Parser;

public final class IconInfo extends TableMessage {
    static final IconInfo DEFAULT_INSTANCE = new IconInfo();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private IconInfo() {
        super("T");
    }

    @Override
    TableMessage newMessage() {
        return new IconInfo();
    }

    @Override
    Builder newBuilderForType() {
        return new TableBuilder(DEFAULT_INSTANCE);
    }

    @Override
    TableMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IconInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final String getUrl() {
        return getString(1);
    }
}
