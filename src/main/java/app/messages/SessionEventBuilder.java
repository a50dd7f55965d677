/*
 * Builder over a Document message. Each setter calls copyOnWrite, then passes the builder's
 * Document and its argument to a static Document method that applies the change.
 */
package app.messages;

import protobuf.Builder;

public final class SessionEventBuilder extends Builder {
    private SessionEventBuilder() {
        super(Document.DEFAULT_INSTANCE);
    }

    SessionEventBuilder(int i) {
        this();
    }

    public final void setDefaults() {
        // copyOnWrite runs before every change so the edit lands on this builder's own instance.
        copyOnWrite();
        Document.setArchived((Document) instance);
    }

    public final void setSection(Section section) {
        copyOnWrite();
        Document.addSection((Document) instance, section);
    }

    public final void setEntry(Metric entry) {
        copyOnWrite();
        Document.addNote((Document) instance, entry);
    }

    public final void setSetting(Config setting) {
        copyOnWrite();
        Document.setConfig((Document) instance, setting);
    }
}
