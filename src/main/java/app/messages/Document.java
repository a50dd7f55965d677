/*
 * Holds a message made of one Config, two booleans and two repeated lists (Section and Metric),
 * and converts it to and from the protobuf wire format. Static package-level helpers change a
 * given instance, while getSerializedSize and writeTo emit fields 1 to 5 in ascending order.
 * dynamicMethod answers the library's requests for new instances, builders, merging, stream
 * parsing and the shared parser. The int field flags records which of config, enabled and archived
 * are present, and each of these paths sets or tests the same bit for a field.
 */
package app.messages;

import java.io.FileInputStream;
import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.ProtobufList;

public final class Document extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block below, and used as the prototype for parseFrom, newBuilder and
     * PARSER. It is also what case 0, case 2 and case 6 return.
     */
    static final Document DEFAULT_INSTANCE = new Document();
    /**
     * Declared volatile so that the double-checked locking in case 7 publishes a fully built
     * parser to other threads.
     */
    private static volatile protobuf.DefaultInstanceBasedParser PARSER;
    ProtobufList sections = emptyProtobufList();
    ProtobufList notes = emptyProtobufList();
    boolean archived;
    Config config;
    /**
     * Presence bits: 1 is config (field 1), 2 is enabled (field 2) and 4 is archived (field 4).
     * The two lists have no bit; they count as present when non-empty.
     */
    int flags;
    /**
     * Within this class, enabled is assigned only by merging (case 1) and parsing (case 2).
     */
    private boolean enabled;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Document() {
    }

    /**
     * Parses the whole stream as one Document, using DEFAULT_INSTANCE as the prototype. The method
     * declares no checked exception.
     */
    public static Document parseFrom(FileInputStream fileInputStream) {
        return (Document) protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public static SessionEventBuilder newBuilder() {
        // The cast relies on case 5, which answers builder requests with a SessionEventBuilder.
        return (SessionEventBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public final boolean getArchived() {
        return this.archived;
    }

    /**
     * Can only set archived to true. It also sets bit 4 so that writeTo emits field 4; no code in
     * this class clears that bit.
     */
    static void setArchived(Document document) {
        document.flags |= 4;
        document.archived = true;
    }

    static void addSection(Document document, Section section) {
        // Calling getClass() on a null section throws NullPointerException before the list is
        // touched.
        section.getClass();
        // The initial emptyProtobufList() or a list frozen by case 3 may not accept adds. It is
        // swapped for a mutable copy before the first add, and later adds reuse that copy.
        if (!document.sections.isModifiable()) {
            document.sections = protobuf.GeneratedMessageLite.mutableCopy(document.sections);
        }
        document.sections.add(section);
    }

    static void addNote(Document document, Metric metric) {
        metric.getClass();
        if (!document.notes.isModifiable()) {
            document.notes = protobuf.GeneratedMessageLite.mutableCopy(document.notes);
        }
        document.notes.add(metric);
    }

    static void setConfig(Document document, Config config) {
        // Rejects null through getClass() before storing. Bit 1 then marks field 1 as present for
        // writeTo and getSerializedSize.
        config.getClass();
        document.config = config;
        document.flags |= 1;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call stores the total. Every later call
        // returns the cached value without recounting.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if ((this.flags & 1) == 1) {
            Config config = this.config;
            // A set flag with a null config is counted as Config.getDefaultInstance(), matching
            // what writeTo writes.
            size = protobuf.CodedOutputStream.computeMessageSize(1, config == null ? Config.getDefaultInstance() : config) + 0;
        } else {
            size = 0;
        }
        if ((this.flags & 2) == 2) {
            // Only bit 2 is tested and the enabled value is not passed, so the entry is sized the
            // same whether it is true or false.
            size += protobuf.CodedOutputStream.computeBoolSize(2);
        }
        for (int i = 0; i < this.sections.size(); i++) {
            // Each element is counted under field number 3, including its own tag and length
            // prefix. An empty list adds nothing.
            size += protobuf.CodedOutputStream.computeMessageSize(3, (MessageLite) this.sections.get(i));
        }
        if ((this.flags & 4) == 4) {
            size += protobuf.CodedOutputStream.computeBoolSize(4);
        }
        for (int i = 0; i < this.notes.size(); i++) {
            size += protobuf.CodedOutputStream.computeMessageSize(5, (MessageLite) this.notes.get(i));
        }
        // Every field written in writeTo is counted here under the same flag test, or the total
        // will be wrong.
        int total = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(protobuf.CodedOutputStream output) throws IOException {
        // Fields go out in field-number order, 1 through 5, and each list element is written as
        // its own field entry.
        if ((this.flags & 1) == 1) {
            Config config = this.config;
            output.writeMessage(1, config == null ? Config.getDefaultInstance() : config);
        }
        if ((this.flags & 2) == 2) {
            output.writeBool(2, this.enabled);
        }
        for (int i = 0; i < this.sections.size(); i++) {
            output.writeMessage(3, (MessageLite) this.sections.get(i));
        }
        if ((this.flags & 4) == 4) {
            output.writeBool(4, this.archived);
        }
        for (int i = 0; i < this.notes.size(); i++) {
            output.writeMessage(5, (MessageLite) this.notes.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(protobuf.MethodToInvoke method, Object arg0, Object arg1) {
        // the cases are ordinals of the library's method enum
        switch (method.ordinal()) {
            case 4: // new instance
                return new Document();
            case 0:
                return DEFAULT_INSTANCE;
            case 3: // make immutable
                // Freezing both lists here is why addSection, addNote and the parser make a
                // mutableCopy before adding.
                this.sections.makeImmutable();
                this.notes.makeImmutable();
                return null;
            case 5: // new builder
                return new SessionEventBuilder(0);
            case 1: { // merge with another message
                protobuf.Visitor visitor = (protobuf.Visitor) arg0;
                Document document = (Document) arg1;
                // The visitor decides how the two config values combine. Presence bits are not
                // touched here but only in the flags step below.
                this.config = (Config) visitor.visitMessage(this.config, document.config);
                this.enabled = visitor.visitBoolean((this.flags & 2) == 2, this.enabled, (document.flags & 2) == 2, document.enabled);
                this.sections = visitor.visitList(this.sections, document.sections);
                this.archived = visitor.visitBoolean((this.flags & 4) == 4, this.archived, (document.flags & 4) == 4, document.archived);
                this.notes = visitor.visitList(this.notes, document.notes);
                // flags is ORed in only for MergeFromVisitor; with any other visitor the bits stay
                // as they were, although the values were visited. For example, this.flags 1 and
                // document.flags 4 give 5.
                if (visitor == protobuf.MergeFromVisitor.INSTANCE) {
                    this.flags |= document.flags;
                }
                return this;
            }
            case 2: { // read from a stream
                protobuf.CodedInputStream input = (protobuf.CodedInputStream) arg0;
                protobuf.ExtensionRegistryLite registry = (protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number times 8 plus the wire type. So 10 is field
                            // 1 length-delimited, 16 is field 2 varint, 26 is field 3, 32 is field
                            // 4 and 42 is field 5.
                            if (tag == 10) {
                                ConfigBuilder configBuilder;
                                // If field 1 was already read, the new Config is merged into the
                                // earlier one through a ConfigBuilder rather than replacing it.
                                // The first occurrence is stored exactly as read.
                                if ((this.flags & 1) == 1) {
                                    configBuilder = (ConfigBuilder) this.config.toBuilder();
                                } else {
                                    configBuilder = null;
                                }
                                this.config = (Config) input.readMessage(Config.parser(), registry);
                                if (configBuilder != null) {
                                    configBuilder.mergeFrom(this.config);
                                    this.config = (Config) configBuilder.buildPartial();
                                }
                                this.flags |= 1;
                                continue;
                            }
                            if (tag == 16) {
                                this.flags |= 2;
                                // A repeated field 2 overwrites enabled, so the last value read
                                // wins; field 4 behaves the same way.
                                this.enabled = input.readBool();
                                continue;
                            }
                            if (tag == 26) {
                                // This check runs before every add, so the list can be swapped for
                                // GeneratedMessageLite.mutableCopy(...) at any point during reading.
                                if (!this.sections.isModifiable()) {
                                    this.sections = protobuf.GeneratedMessageLite.mutableCopy(this.sections);
                                }
                                this.sections.add((Section) input.readMessage(Section.parser(), registry));
                                continue;
                            }
                            if (tag == 32) {
                                this.flags |= 4;
                                this.archived = input.readBool();
                                continue;
                            }
                            if (tag == 42) {
                                if (!this.notes.isModifiable()) {
                                    this.notes = protobuf.GeneratedMessageLite.mutableCopy(this.notes);
                                }
                                this.notes.add((Metric) input.readMessage(Metric.parser(), registry));
                                continue;
                            }
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        // The loop ends on tag 0 or on a tag that parseUnknownField() rejects.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before wrapping, so a catcher can
                        // reach what was read so far through the cause.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Any other IOException becomes an InvalidProtocolBufferException with the
                        // same message and the unfinished message, wrapped the same way.
                        String message = e.getMessage();
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(message);
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            // Case 6 does nothing and, like case 2, reaches the final return of DEFAULT_INSTANCE.
            case 6:
                break;
            case 7: // parser
                // The unsynchronized check skips the lock once PARSER is set. The second check
                // inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Document.class) {
                        if (PARSER == null) {
                            PARSER = new protobuf.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
