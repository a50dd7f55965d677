/*
 * Mutates an Event through package-private fields. Each setter first calls copyOnWrite, then sets
 * the field's value and its presence bit, so the new value is included in size and output.
 */
package app.messages;

import protobuf.Builder;

public final class EventBuilder extends Builder {
    private EventBuilder() {
        super(Event.DEFAULT_INSTANCE);
    }

    /**
     * The int only selects this constructor for Event.dynamicMethod.
     */
    EventBuilder(int i) {
        this();
    }

    public final void setTimeMillis(long timeMillis) {
        copyOnWrite();
        ((Event)this.instance).bitField |= 8;
        ((Event)this.instance).timeMillis = timeMillis;
    }

    /**
     * No null check here: a null details still sets bit 1, and Event then serializes the default
     * Config.
     */
    public final void setDetails(Config details) {
        copyOnWrite();
        ((Event)this.instance).details = details;
        ((Event)this.instance).bitField |= 1;
    }

    /**
     * Only ever sets enabled to true.
     */
    public final void enable() {
        copyOnWrite();
        ((Event)this.instance).bitField = ((Event)this.instance).bitField | 128;
        ((Event)this.instance).enabled = true;
    }

    public final void setSource(String value) {
        copyOnWrite();
        Event event = (Event) this.instance;
        // getClass() throws on a null value before bit 2 or source changes.
        value.getClass();
        event.bitField |= 2;
        event.source = value;
    }

    public final void setEventKind(int kind) {
        copyOnWrite();
        // Passing 0 throws from Event.setKindValue after copyOnWrite has already run.
        Event.setKindValue((Event) this.instance, kind);
    }

    public final void setCount(long count) {
        copyOnWrite();
        ((Event)this.instance).bitField |= 0x10;
        ((Event)this.instance).count = count;
    }

    public final void setLabel(String label) {
        copyOnWrite();
        Event event = (Event) this.instance;
        label.getClass();
        event.bitField |= 32;
        event.label = label;
    }

    public final void setDuration(long duration) {
        copyOnWrite();
        ((Event)this.instance).bitField |= 0x100;
        ((Event)this.instance).duration = duration;
    }

    public final void setTag(String tag) {
        copyOnWrite();
        Event event = (Event) this.instance;
        tag.getClass();
        event.bitField |= 64;
        event.tag = tag;
    }

}
