// Stands in for the SDK's missing builder of Section.
package app.messages;

import protobuf.Builder;

public final class SectionBuilder extends Builder {
    SectionBuilder() {
        super(Section.DEFAULT_INSTANCE);
    }

    public final void setName(String name) {
        copyOnWrite();
        ((Section) instance).set(1, name);
    }

    public final void setValue(int value) {
        copyOnWrite();
        ((Section) instance).set(2, value);
    }
}
