/*
 * Defines a protocol-buffer message with ten optional fields: an int code, four strings, a kind
 * enum, an int limit, a boolean enabled, an int weight and a boolean active. Each field counts as
 * present only when its bit in bitField is set. Parsing sets those bits, and getSerializedSize and
 * writeTo consult them. dynamicMethod is the single entry point the GeneratedMessageLite runtime
 * calls to create instances and builders, merge, parse and fetch the parser. It picks its action
 * from the case number that EnumSwitchMap.methodToInvokeMap gives for each MethodToInvoke ordinal.
 * Kind is stored as its raw wire number; getKind translates it on read.
 */
package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.CodedOutputStream;
import protobuf.MessageLiteOrBuilder;
import protobuf.DefaultInstanceBasedParser;
import protobuf.MergeFromVisitor;
import protobuf.MethodToInvoke;
import protobuf.Visitor;
import protobuf.GeneratedMessageLite;
import protobuf.CodedInputStream;

public final class AdConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared prototype returned by dynamicMethod cases 2, 6 and 7, and passed to parseFrom and the
     * parser. The static block below makes it immutable once it has been constructed.
     */
    static final AdConfig DEFAULT_INSTANCE = new AdConfig();
    /**
     * Created lazily by dynamicMethod case 8; volatile so a thread that sees it non-null also sees
     * it fully built.
     */
    private static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits, one per field: 1 code, 2 title, 4 subtitle, 8 label, 16 url, 32 kind, 64
     * limit, 128 enabled, 256 weight, 512 active. Each bit is 1 << (field number - 1).
     */
    private int bitField;
    private int code;
    /**
     * Holds the raw wire value (0, 1, 3 or 4 once parsed), not the number getKind returns.
     */
    private int kind;
    private int limit;
    private boolean enabled;
    private int weight;
    private boolean active;
    /**
     * Strings start as ""; whether a field was actually set is tracked by bitField, not by the
     * string's value.
     */
    private String title = "";
    private String subtitle = "";
    private String label = "";
    private String url = "";

    private AdConfig() {}

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the shared default is frozen before anything can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Delegates to the runtime with DEFAULT_INSTANCE as the prototype; the result is cast back
     * because the runtime returns the base type.
     */
    public static AdConfig parseFrom(byte[] data) {
        return (AdConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Checks bit 2, the presence bit for field 2 (title).
     */
    public final boolean hasTitle() {
        return (this.bitField & 2) == 2;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasUrl() {
        return (this.bitField & 16) == 16;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Translates the stored raw value: 0 becomes 1, 1 becomes 2, 3 stays 3 and 4 stays 4. For
     * example, a parsed raw kind of 1 reads back as 2.
     */
    public final int getKind() {
        int value;
        switch (this.kind) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            default:
                value = 0;
                break;
        }
        // Any other raw value maps to 0 above and is reported as 1, so the result is always
        // between 1 and 4.
        return value == 0 ? 1 : value;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasWeight() {
        return (this.bitField & 256) == 256;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // -1 means not yet computed; any other value is the cached size from an earlier call.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        // Each field adds its tag-plus-value size only when its presence bit is set, so a message
        // with no bits set sizes to just its unknown fields.
        if ((this.bitField & 1) == 1) {
            i3 = 0 + CodedOutputStream.computeInt32Size(1, this.code);
        }
        if ((this.bitField & 2) == 2) {
            i3 += CodedOutputStream.computeStringSize(this.title, 2);
        }
        if ((this.bitField & 4) == 4) {
            i3 += CodedOutputStream.computeStringSize(this.subtitle, 3);
        }
        if ((this.bitField & 8) == 8) {
            i3 += CodedOutputStream.computeStringSize(this.label, 4);
        }
        if ((this.bitField & 16) == 16) {
            i3 += CodedOutputStream.computeStringSize(this.url, 5);
        }
        if ((this.bitField & 32) == 32) {
            i3 += CodedOutputStream.computeEnumSize(6, this.kind);
        }
        if ((this.bitField & 64) == 64) {
            i3 += CodedOutputStream.computeInt32Size(7, this.limit);
        }
        if ((this.bitField & 128) == 128) {
            // A bool always encodes to one byte, so only the field number is needed and the
            // enabled value itself is not read.
            i3 += CodedOutputStream.computeBoolSize(8);
        }
        if ((this.bitField & 256) == 256) {
            i3 += CodedOutputStream.computeInt32Size(9, this.weight);
        }
        if ((this.bitField & 512) == 512) {
            i = i3 + CodedOutputStream.computeBoolSize(10);
        } else {
            i = i3;
        }
        // Adds the bytes of fields kept aside during parsing, which writeTo also emits, before
        // caching the total.
        int size = i + unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes in ascending field number, the same order getSerializedSize() sums them.
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.code);
        }
        if ((this.bitField & 2) == 2) {
            output.writeString(this.title, 2);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(this.subtitle, 3);
        }
        if ((this.bitField & 8) == 8) {
            output.writeString(this.label, 4);
        }
        if ((this.bitField & 16) == 16) {
            output.writeString(this.url, 5);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(6, this.kind);
        }
        if ((this.bitField & 64) == 64) {
            output.writeInt32(7, this.limit);
        }
        if ((this.bitField & 128) == 128) {
            output.writeBool(8, this.enabled);
        }
        if ((this.bitField & 256) == 256) {
            output.writeInt32(9, this.weight);
        }
        if ((this.bitField & 512) == 512) {
            output.writeBool(10, this.active);
        }
        // Unknown fields go last, after every known field, matching the order the size was summed
        // in.
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        InvalidProtocolBufferException e;
        // Cases map to actions as follows: 1 creates a new instance, 2 returns the default, 3
        // returns null, 4 creates a builder, 5 merges, 6 parses, 7 returns the default and 8
        // returns the parser. Ordinals with no mapping read 0 and fall to default.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new AdConfig();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                // The int argument only selects the package-private builder constructor.
                return new AdConfigBuilder(0);
            case 5:
                Visitor visitor = (Visitor) arg0;
                AdConfig other = (AdConfig) arg1;
                // Each field is merged using both sides' presence bits. The bits themselves are
                // combined only for the MergeFromVisitor.INSTANCE visitor; any other visitor leaves bitField as it
                // was.
                this.code = visitor.visitInt(this.code, other.code, (this.bitField & 1) == 1, (other.bitField & 1) == 1);
                this.title = visitor.visitString(hasTitle(), this.title, other.hasTitle(), other.title);
                this.subtitle = visitor.visitString((this.bitField & 4) == 4, this.subtitle, (other.bitField & 4) == 4, other.subtitle);
                this.label = visitor.visitString((this.bitField & 8) == 8, this.label, (other.bitField & 8) == 8, other.label);
                this.url = visitor.visitString(hasUrl(), this.url, other.hasUrl(), other.url);
                this.kind = visitor.visitInt(this.kind, other.kind, (this.bitField & 32) == 32, (other.bitField & 32) == 32);
                this.limit = visitor.visitInt(this.limit, other.limit, (this.bitField & 64) == 64, (other.bitField & 64) == 64);
                this.enabled = visitor.visitBoolean((this.bitField & 128) == 128, this.enabled, (other.bitField & 128) == 128, other.enabled);
                this.weight = visitor.visitInt(this.weight, other.weight, hasWeight(), other.hasWeight());
                this.active = visitor.visitBoolean((this.bitField & 512) == 512, this.active, (other.bitField & 512) == 512, other.active);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                // Fills this instance field by field from the stream until end of input or an
                // unparseable tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // The loop ends on tag 0, or when parseUnknownField rejects a tag not listed
                        // here.
                        if (tag != 0) {
                            // A tag is field number << 3 | wire type. So 8 is field 1 as a varint,
                            // 18 is field 2 length-delimited, and 48 is field 6 as a varint.
                            if (tag == 8) {
                                this.bitField |= 1;
                                this.code = input.readInt32();
                            } else if (tag == 18) {
                                // The string is read before bit 2 is set, so if the read throws,
                                // the presence bit stays unchanged.
                                String value = input.readString();
                                this.bitField = 2 | this.bitField;
                                this.title = value;
                            } else if (tag == 26) {
                                String value2 = input.readString();
                                this.bitField |= 4;
                                this.subtitle = value2;
                            } else if (tag == 34) {
                                String value3 = input.readString();
                                this.bitField |= 8;
                                this.label = value3;
                            } else if (tag == 42) {
                                String value4 = input.readString();
                                this.bitField |= 16;
                                this.url = value4;
                            } else if (tag == 48) {
                                // Only raw kinds 0, 1, 3 and 4 are kept. Any other value goes to
                                // mergeVarintField(6, value) and leaves kind and bit 32 unchanged.
                                int code2 = input.readInt32();
                                int number;
                                // For example, a raw 3 gives number 3 and is stored, while a raw 2
                                // gives number 0 and takes the unknown path below.
                                if (code2 == 0) {
                                    number = 1;
                                } else if (code2 == 1) {
                                    number = 2;
                                } else if (code2 == 3) {
                                    number = 3;
                                } else if (code2 == 4) {
                                    number = 4;
                                } else {
                                    number = 0;
                                }
                                if (number == 0) {
                                    mergeVarintField(6, code2);
                                } else {
                                    this.bitField |= 32;
                                    this.kind = code2;
                                }
                            } else if (tag == 56) {
                                this.bitField |= 64;
                                this.limit = input.readInt32();
                            } else if (tag == 64) {
                                this.bitField |= 128;
                                this.enabled = input.readBool();
                            } else if (tag == 72) {
                                this.bitField |= 256;
                                this.weight = input.readInt32();
                            } else if (tag == 80) {
                                this.bitField |= 512;
                                this.active = input.readBool();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e2) {
                        // Tags the partially filled instance onto the exception, then rethrows it
                        // unchecked because dynamicMethod declares no checked exceptions.
                        e2.setUnfinishedMessage(this);
                        throw new RuntimeException(e2);
                    } catch (IOException e3) {
                        // Plain I/O failures are first wrapped as InvalidProtocolBufferException
                        // so both failure paths surface the same way.
                        e = new InvalidProtocolBufferException(e3.getMessage());
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    }
                }
                return DEFAULT_INSTANCE;
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                // Double-checked locking: only the first caller to find PARSER null under the lock
                // creates it; later calls skip the lock.
                if (PARSER == null) {
                    synchronized (AdConfig.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Reached for any MethodToInvoke ordinal whose map entry is 0.
                throw new UnsupportedOperationException();
        }
    }
}
