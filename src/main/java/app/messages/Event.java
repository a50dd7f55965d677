/*
 * Defines a protocol-buffer Event message. It holds a nested Config in details, a source string, a
 * kind enum, timestamp, count and duration longs, label and tag strings, and an enabled flag.
 * Presence is tracked in bitField. EventBuilder sets fields directly through package-private
 * access, and parsing sets them from the stream. getSerializedSize and writeTo then emit only the
 * fields whose bits are set. dynamicMethod dispatches runtime requests through
 * EnumSwitchMap.methodToInvokeMap in the same way as the other messages. A parsed Config that
 * arrives while details is already present is merged into the existing one rather than replacing
 * it.
 */
package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.CodedOutputStream;
import protobuf.ExtensionRegistryLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;
import protobuf.DefaultInstanceBasedParser;
import protobuf.MergeFromVisitor;
import protobuf.MethodToInvoke;
import protobuf.Visitor;
import protobuf.GeneratedMessageLite;
import protobuf.CodedInputStream;

public final class Event extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final Event DEFAULT_INSTANCE = new Event();
    private static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 details, 2 source, 4 kind, 8 timeMillis, 16 count, 32 label, 64 tag, 128
     * enabled, 256 duration. The last is wire field 11, so bit and field numbers do not line up
     * there.
     */
    int bitField;
    /**
     * Can be null while bit 1 is set, for example after setDetails(null); sizing and writing then
     * substitute Config.getDefaultInstance().
     */
    Config details;
    long timeMillis;
    long count;
    boolean enabled;
    long duration;
    String source = "";
    /**
     * Starts at raw value 3, the lowest raw kind the parser accepts.
     */
    private int kind = 3;
    String label = "";
    String tag = "";

    private Event() {
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Builders start from the frozen default and copy it before their first write.
     */
    public static EventBuilder newBuilder() {
        return (EventBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Static and package-private so EventBuilder can set the private kind field; the parameter is
     * an Event, not a builder.
     */
    static void setKindValue(Event builder, int value) {
        if (value == 0) {
            // Rejects 0 with a NullPointerException before bitField or kind is touched.
            throw null;
        }
        builder.bitField = 4 | builder.bitField;
        builder.kind = EventKind.getNumber(value);
    }


    /**
     * Callers get the runtime parser bound to DEFAULT_INSTANCE.
     */
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // protobuf.GeneratedMessageLite
    public final int getSerializedSize() {
        Config details;
        // A cached value other than -1 is returned as is.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField & 1) == 1) {
            // With bit 1 set but no Config object, the default Config is measured, so a
            // present-but-null details still contributes a message field.
            if (this.details == null) {
                details = Config.getDefaultInstance();
            } else {
                details = this.details;
            }
            size = 0 + CodedOutputStream.computeMessageSize(1, details);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeStringSize(this.source, 2);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(4, this.kind);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(5, this.timeMillis);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(6, this.count);
        }
        if ((this.bitField & 32) == 32) {
            size += CodedOutputStream.computeStringSize(this.label, 7);
        }
        if ((this.bitField & 64) == 64) {
            size += CodedOutputStream.computeStringSize(this.tag, 8);
        }
        if ((this.bitField & 128) == 128) {
            // Bool size depends only on the field number, so enabled is not read.
            size += CodedOutputStream.computeBoolSize(9);
        }
        if ((this.bitField & 256) == 256) {
            // Duration is field 11 on the wire, although it uses bit 256.
            size += CodedOutputStream.computeInt64Size(11, this.duration);
        }
        // Adds the unknown fields kept during parsing before caching the total.
        int total = size + unknownFields.getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override // protobuf.GeneratedMessageLite
    public final void writeTo(CodedOutputStream output) throws IOException {
        Config details;
        if ((this.bitField & 1) == 1) {
            if (this.details == null) {
                details = Config.getDefaultInstance();
            } else {
                details = this.details;
            }
            output.writeMessage(1, details);
        }
        if ((this.bitField & 2) == 2) {
            output.writeString(this.source, 2);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(4, this.kind);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt64(5, this.timeMillis);
        }
        if ((this.bitField & 16) == 16) {
            output.writeInt64(6, this.count);
        }
        if ((this.bitField & 32) == 32) {
            output.writeString(this.label, 7);
        }
        if ((this.bitField & 64) == 64) {
            output.writeString(this.tag, 8);
        }
        if ((this.bitField & 128) == 128) {
            output.writeBool(9, this.enabled);
        }
        if ((this.bitField & 256) == 256) {
            output.writeInt64(11, this.duration);
        }
        unknownFields.writeTo(output);
    }

    @Override // protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        InvalidProtocolBufferException b1Var;
        // Cases 1 to 8 do the same jobs as in AdConfig: create, default, null, builder, merge,
        // parse, default, parser.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new Event();

            case 2:
                return DEFAULT_INSTANCE;

            case 3:
                return null;

            case 4:
                return new EventBuilder(0);

            case 5:
                Visitor visitor = (Visitor) arg0;
                Event other = (Event) arg1;
                // Details is merged by the visitor without presence bits, unlike every other field
                // here.
                this.details = (Config) visitor.visitMessage(this.details, other.details);
                this.source = visitor.visitString((this.bitField & 2) == 2, this.source, (other.bitField & 2) == 2, other.source);
                this.kind = visitor.visitInt(this.kind, other.kind, (this.bitField & 4) == 4, (other.bitField & 4) == 4);
                this.timeMillis = visitor.visitLong((this.bitField & 8) == 8, this.timeMillis, (other.bitField & 8) == 8, other.timeMillis);
                this.count = visitor.visitLong((this.bitField & 16) == 16, this.count, (other.bitField & 16) == 16, other.count);
                this.label = visitor.visitString((this.bitField & 32) == 32, this.label, (other.bitField & 32) == 32, other.label);
                this.tag = visitor.visitString((this.bitField & 64) == 64, this.tag, (other.bitField & 64) == 64, other.tag);
                this.enabled = visitor.visitBoolean((this.bitField & 128) == 128, this.enabled, (other.bitField & 128) == 128, other.enabled);
                this.duration = visitor.visitLong((this.bitField & 256) == 256, this.duration, (other.bitField & 256) == 256, other.duration);
                // bitField is combined only for the MergeFromVisitor.INSTANCE visitor.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;

            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags decode as field << 3 | wire type. So 32 is field 4 as a varint, 40
                        // is field 5, and 88 is field 11.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is (1 << 3) | 2, a length-delimited Config. If details is
                            // already present, the new Config goes through a builder from the
                            // existing one (toBuilder, mergeFrom, buildPartial), not replaced.
                            if (tag == 10) {
                                ConfigBuilder builder = null;
                                // A builder is made only when details is already present, so a
                                // first Config is stored as read.
                                if ((this.bitField & 1) == 1) {
                                    builder = (ConfigBuilder) this.details.toBuilder();
                                }
                                Config config = (Config) input.readMessage(Config.parser(), extensionRegistry);
                                this.details = config;
                                if (builder != null) {
                                    builder.mergeFrom(config);
                                    this.details = (Config) builder.buildPartial();
                                }
                                this.bitField |= 1;
                            } else if (tag == 18) {
                                String value = input.readString();
                                this.bitField |= 2;
                                this.source = value;
                            } else if (tag == 32) {
                                // Only raw kinds 3 to 10 are kept. Any other value goes to
                                // mergeVarintField(4, value) and leaves kind and bit 4 unchanged.
                                int eventKind2 = input.readInt32();
                                // For example, raw 7 gives number 5 and is stored as 7, while raw
                                // 2 leaves number at 0 and takes the unknown path.
                                int number = 0;
                                switch (eventKind2) {
                                    case 3:
                                        number = 1;
                                        break;
                                    case 4:
                                        number = 2;
                                        break;
                                    case 5:
                                        number = 3;
                                        break;
                                    case 6:
                                        number = 4;
                                        break;
                                    case 7:
                                        number = 5;
                                        break;
                                    case 8:
                                        number = 6;
                                        break;
                                    case 9:
                                        number = 7;
                                        break;
                                    case 10:
                                        number = 8;
                                        break;
                                }
                                if (number == 0) {
                                    mergeVarintField(4, eventKind2);
                                } else {
                                    this.bitField |= 4;
                                    this.kind = eventKind2;
                                }
                            } else if (tag == 40) {
                                this.bitField |= 8;
                                this.timeMillis = input.readInt64();
                            } else if (tag == 48) {
                                this.bitField |= 16;
                                this.count = input.readInt64();
                            } else if (tag == 58) {
                                String value2 = input.readString();
                                this.bitField |= 32;
                                this.label = value2;
                            } else if (tag == 66) {
                                String value3 = input.readString();
                                this.bitField |= 64;
                                this.tag = value3;
                            } else if (tag == 72) {
                                this.bitField |= 128;
                                this.enabled = input.readBool();
                            } else if (tag == 88) {
                                this.bitField |= 256;
                                this.duration = input.readInt64();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed instance before rethrowing the exception
                        // unchecked.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        b1Var = new InvalidProtocolBufferException(e2.getMessage());
                        b1Var.setUnfinishedMessage(this);
                        throw new RuntimeException(b1Var);
                    }
                }
                return DEFAULT_INSTANCE;

            case 7:
                return DEFAULT_INSTANCE;

            case 8:
                // Double-checked locking creates the parser only once; the volatile field
                // publishes it to other threads.
                if (PARSER == null) {
                    synchronized (Event.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;

            default:
                throw new UnsupportedOperationException();
        }
    }

}
