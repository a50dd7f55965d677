package app.messages;

import protobuf.Builder;

public final class EventBuilder extends Builder {
    private EventBuilder() {
        super(Event.DEFAULT_INSTANCE);
    }

    EventBuilder(int i) {
        this();
    }

    public final void setTimeMillis(long timeMillis) {
        k();
        ((Event)this.j).bitField |= 8;
        ((Event)this.j).timeMillis = timeMillis;
    }

    /**
     * There is no null check here. A null details with bit 1 set is sized and written as
     * Config.getDefaultInstance() by Event.
     */
    public final void setDetails(Config details) {
        k();
        ((Event)this.j).details = details;
        ((Event)this.j).bitField |= 1;
    }

    /**
     * This can only set enabled to true; nothing here clears it or bit 128.
     */
    public final void enable() {
        k();
        ((Event)this.j).bitField = ((Event)this.j).bitField | 128;
        ((Event)this.j).enabled = true;
    }

    public final void setSource(String value) {
        k();
        Event event = (Event) this.j;
        // getClass throws NullPointerException on null before bitField changes, so a null source
        // leaves the message untouched.
        value.getClass();
        event.bitField |= 2;
        event.source = value;
    }

    public final void setEventKind(int kind) {
        k();
        // Event.setKindValue throws NullPointerException for 0.
        Event.setKindValue((Event) this.j, kind);
    }

    public final void setCount(long count) {
        k();
        ((Event)this.j).bitField |= 0x10;
        ((Event)this.j).count = count;
    }

    public final void setLabel(String label) {
        k();
        Event event = (Event) this.j;
        label.getClass();
        event.bitField |= 32;
        event.label = label;
    }

    public final void setDuration(long duration) {
        k();
        ((Event)this.j).bitField |= 0x100;
        ((Event)this.j).duration = duration;
    }

    public final void setTag(String tag) {
        k();
        Event event = (Event) this.j;
        tag.getClass();
        event.bitField |= 64;
        event.tag = tag;
    }

}
