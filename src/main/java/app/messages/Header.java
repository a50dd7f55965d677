/*
 * Holds a message of one Config plus six scalar fields, numbered 1 and 6 to 11, and converts it to
 * and from the protobuf wire format. HeaderBuilder2 fills an instance by writing a field and its
 * bit in flags together. getSerializedSize and writeTo emit only fields whose bit is set, followed
 * by unknownFields. dynamicMethod handles instance and builder creation, merging, stream parsing
 * and the lazily made parser. The flags bits are the shared record of presence, and every path
 * must set and test the same bit for a given field.
 */
package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;

public final class Header extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    static final Header DEFAULT_INSTANCE = new Header();
    private static volatile protobuf.DefaultInstanceBasedParser PARSER;
    /**
     * Field 1, bit 1. It can be null while bit 1 is set, because HeaderBuilder2.setSettings stores
     * any argument. Sizing and writing then use Config.getDefaultInstance() instead.
     */
    Config settings;
    /**
     * Field 6, bit 2. It starts at -1 and keeps that value while bit 2 is clear.
     */
    int level_ = -1;
    String title_ = "";
    int width;
    int height;
    int depth;
    /**
     * Presence bits: 1 settings (field 1), 2 level_ (6), 4 width (7), 8 locked (8), 16 title_ (9),
     * 32 height (10) and 64 depth (11).
     */
    int flags;
    boolean locked;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Header() {
    }

    public static HeaderBuilder2 newBuilder() {
        return (HeaderBuilder2) DEFAULT_INSTANCE.toBuilder();
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the parser that DEFAULT_INSTANCE reports, which case 7 creates once and then shares.
     */
    public static protobuf.Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if ((this.flags & 1) == 1) {
            Config settings = this.settings;
            if (settings == null) {
                settings = Config.getDefaultInstance();
            }
            size = 0 + protobuf.CodedOutputStream.computeMessageSize(1, settings);
        }
        if ((this.flags & 2) == 2) {
            size += protobuf.CodedOutputStream.computeEnumSize(6, this.level_);
        }
        if ((this.flags & 4) == 4) {
            size += protobuf.CodedOutputStream.computeInt32Size(7, this.width);
        }
        if ((this.flags & 8) == 8) {
            // Bit 8 alone decides here; the size of the locked entry does not depend on its value.
            size += protobuf.CodedOutputStream.computeBoolSize(8);
        }
        if ((this.flags & 16) == 16) {
            // The title is counted whenever bit 16 is set, even if title_ is the empty string. An
            // empty title with the bit set still costs its tag and a zero length.
            size += protobuf.CodedOutputStream.computeStringSize(this.title_, 9);
        }
        if ((this.flags & 32) == 32) {
            size += protobuf.CodedOutputStream.computeInt32Size(10, this.height);
        }
        if ((this.flags & 64) == 64) {
            size += protobuf.CodedOutputStream.computeInt32Size(11, this.depth);
        }
        // Each flag test here must match the one in writeTo, or the cached size disagrees with the
        // output.
        int total = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(protobuf.CodedOutputStream output) throws IOException {
        // Fields are written in ascending field number, and this.unknownFields goes last.
        if ((this.flags & 1) == 1) {
            Config settings = this.settings;
            if (settings == null) {
                settings = Config.getDefaultInstance();
            }
            output.writeMessage(1, settings);
        }
        if ((this.flags & 2) == 2) {
            output.writeInt32(6, this.level_);
        }
        if ((this.flags & 4) == 4) {
            output.writeInt32(7, this.width);
        }
        if ((this.flags & 8) == 8) {
            output.writeBool(8, this.locked);
        }
        if ((this.flags & 16) == 16) {
            output.writeString(this.title_, 9);
        }
        if ((this.flags & 32) == 32) {
            output.writeInt32(10, this.height);
        }
        if ((this.flags & 64) == 64) {
            output.writeInt32(11, this.depth);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(protobuf.MethodToInvoke method, Object arg0, Object arg1) {
        // the cases are ordinals of the library's method enum
        switch (method.ordinal()) {
            case 4: // new instance
                return new Header();
            case 0:
                return DEFAULT_INSTANCE;
            case 3: // make immutable
                // Header has no list fields, so there is nothing to freeze and it returns null, as
                // Document's case 3 does.
                return null;
            case 5: // new builder
                return new HeaderBuilder2(0);
            case 1: { // merge with another message
                protobuf.Visitor visitor = (protobuf.Visitor) arg0;
                Header header = (Header) arg1;
                this.settings = (Config) visitor.visitMessage(this.settings, header.settings);
                // Each scalar is visited together with both presence bits, so the visitor can tell
                // a field set to its default from an absent one. settings is visited as a message,
                // with no bit.
                this.level_ = visitor.visitInt(this.level_, header.level_, (this.flags & 2) == 2, (header.flags & 2) == 2);
                this.width = visitor.visitInt(this.width, header.width, (this.flags & 4) == 4, (header.flags & 4) == 4);
                this.locked = visitor.visitBoolean((this.flags & 8) == 8, this.locked, (header.flags & 8) == 8, header.locked);
                this.title_ = visitor.visitString((this.flags & 16) == 16, this.title_, (header.flags & 16) == 16, header.title_);
                this.height = visitor.visitInt(this.height, header.height, (this.flags & 32) == 32, (header.flags & 32) == 32);
                this.depth = visitor.visitInt(this.depth, header.depth, (this.flags & 64) == 64, (header.flags & 64) == 64);
                // For example, this.flags 3 and header.flags 72 give 75 after merging. With a
                // visitor other than MergeFromVisitor, flags keeps 3.
                if (visitor == protobuf.MergeFromVisitor.INSTANCE) {
                    this.flags |= header.flags;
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
                            // 10 is field 1 as a message. 48, 56 and 64 are fields 6, 7 and 8 as
                            // varints, 74 is field 9 length-delimited, and 80 and 88 are fields 10
                            // and 11.
                            if (tag == 10) {
                                ConfigBuilder configBuilder;
                                // A second field 1 is merged into the settings already read rather
                                // than replacing them, in the same way as Document's config.
                                if ((this.flags & 1) == 1) {
                                    configBuilder = (ConfigBuilder) this.settings.toBuilder();
                                } else {
                                    configBuilder = null;
                                }
                                this.settings = (Config) input.readMessage(Config.parser(), registry);
                                if (configBuilder != null) {
                                    configBuilder.mergeFrom(this.settings);
                                    this.settings = (Config) configBuilder.buildPartial();
                                }
                                this.flags |= 1;
                                continue;
                            }
                            if (tag == 48) {
                                int value = input.readInt32();
                                // A number Level does not know goes to mergeVarintField(6, value).
                                // level_ and flag 2 stay as they were.
                                if (Level.forNumber(value) == null) {
                                    mergeVarintField(6, value);
                                    continue;
                                }
                                this.flags |= 2;
                                this.level_ = value;
                                continue;
                            }
                            if (tag == 56) {
                                this.flags |= 4;
                                this.width = input.readInt32();
                                continue;
                            }
                            if (tag == 64) {
                                this.flags |= 8;
                                this.locked = input.readBool();
                                continue;
                            }
                            if (tag == 74) {
                                // The string is read before bit 16 is set, so a failed read leaves
                                // both flags and title_ unchanged.
                                String title = input.readString();
                                this.flags |= 16;
                                this.title_ = title;
                                continue;
                            }
                            if (tag == 80) {
                                this.flags |= 32;
                                this.height = input.readInt32();
                                continue;
                            }
                            if (tag == 88) {
                                this.flags |= 64;
                                this.depth = input.readInt32();
                                continue;
                            }
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        // Tag 0, or a tag that parseUnknownField() does not accept, ends reading.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed Header is attached to the exception before it is
                        // wrapped in RuntimeException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(message);
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            case 6:
                break;
            case 7: // parser
                // Double-checked locking on the volatile PARSER builds the parser at most once,
                // even across threads.
                if (PARSER == null) {
                    synchronized (Header.class) {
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
