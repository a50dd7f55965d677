/*
 * Holds a key string, a value string and a boolean flag as a protobuf lite message on field
 * numbers 1, 2 and 4. Presence of each field is kept in bitField0 (bits 1, 2 and 4).
 * getSerializedSize, writeTo and the parsing branch of dynamicMethod all test or set those same
 * bits, so a field is written only when its bit is on. dynamicMethod handles every runtime
 * operation: new instances, the shared default, builders, merging through a Visitor, stream
 * parsing and a lazily created parser.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.Visitor;

public final class ConfigEntry extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, created and frozen in the static block; parser() and case 2 of
     * dynamicMethod hand it out.
     */
    static final ConfigEntry DEFAULT_INSTANCE;
    /**
     * Created on first request in case 8 of dynamicMethod; volatile so the double-checked locking
     * there publishes a fully built parser.
     */
    private static volatile DefaultInstanceBasedParser PARSER = null;
    /**
     * Presence bits: 1 for key, 2 for value, 4 for flag. A field whose bit is clear is skipped on
     * write even if its value is non-empty.
     */
    private int bitField0;
    private boolean flag;
    private String key = "";
    private String value = "";

    private ConfigEntry() {
    }

    static {
        ConfigEntry configEntry = new ConfigEntry();
        DEFAULT_INSTANCE = configEntry;
        configEntry.makeImmutable();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Only the flag has a presence query here; through the getters, an unset key or value reads
     * the same as an empty string.
     */
    public final boolean hasFlag() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final int getSerializedSize() {
        // A size cached by an earlier call is returned as is; nothing in this class clears the
        // cache when a field changes.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds its tag plus payload; e.g. key "ab" costs 1 tag byte, 1 length
        // byte and 2 data bytes, 4 in all.
        int size = (this.bitField0 & 1) == 1 ? CodedOutputStream.computeStringSize(this.key, 1) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeStringSize(this.value, 2);
        }
        if ((this.bitField0 & 4) == 4) {
            // The size is taken from the field number alone, not from the flag's value.
            size += CodedOutputStream.computeBoolSize(4);
        }
        i = size + unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeString(this.key, 1);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(this.value, 2);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeBool(4, this.flag);
        }
        // Unknown fields kept during parsing are written after the known ones, so they survive a
        // parse-then-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the requested operation through the generated switch map.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new ConfigEntry();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new ConfigEntryBuilder(0);
            case 5: {
                Visitor visitor = (Visitor) arg0;
                ConfigEntry configEntry = (ConfigEntry) arg1;
                // Each field is visited with both presence flags, so the visitor decides per field
                // whether the other message's value is taken.
                this.key = visitor.visitString((this.bitField0 & 1) == 1, this.key, (configEntry.bitField0 & 1) == 1, configEntry.key);
                this.value = visitor.visitString((this.bitField0 & 2) == 2, this.value, (configEntry.bitField0 & 2) == 2, configEntry.value);
                this.flag = visitor.visitBoolean(hasFlag(), this.flag, configEntry.hasFlag(), configEntry.flag);
                // Only a merge ORs in the other message's presence bits; other visitors leave
                // bitField0 as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= configEntry.bitField0;
                }
                return this;
            }
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, 18 is
                        // field 2 length-delimited, 32 is field 4 as a varint. A tag of 0 ends the
                        // input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String s = input.readString();
                            this.bitField0 |= 1;
                            this.key = s;
                        } else if (tag == 18) {
                            String s = input.readString();
                            this.bitField0 |= 2;
                            this.value = s;
                        } else if (tag == 32) {
                            this.bitField0 |= 4;
                            this.flag = input.readBool();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the error before it is rethrown
                        // unchecked.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException first, so
                        // callers find one error type inside the RuntimeException.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            case 7:
                break;
            case 8:
                // The lock is taken only while PARSER is still null, and the second check stops
                // two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ConfigEntry.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing (case 6) and the no-op case 7 both end here and return the default instance.
        return DEFAULT_INSTANCE;
    }
}
