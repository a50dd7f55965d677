/*
 * Holds two repeated lists of ConfigEntry messages (fields 1 and 2) and three optional booleans
 * (fields 3 to 5) as a protobuf lite message. Boolean presence lives in bitField0, while the lists
 * carry no presence bit and are written element by element. The parsing branch of dynamicMethod
 * copies a list into a mutable form before its first add, and case 3 freezes both lists. After
 * that, getItems and getExtras hand out lists that cannot be changed.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.ProtobufList;
import protobuf.Visitor;

public final class ExperimentConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ExperimentConfig DEFAULT_INSTANCE;
    private static volatile DefaultInstanceBasedParser PARSER = null;
    /**
     * Presence bits: 1 for flagA, 2 for flagB, 4 for flagC. The lists have no bit; an empty list
     * is simply not written.
     */
    private int bitField0;
    /**
     * Starts as the shared empty list, which parsing replaces with a mutable copy before adding to
     * it.
     */
    private ProtobufList extras = GeneratedMessageLite.emptyProtobufList();
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private ProtobufList items = GeneratedMessageLite.emptyProtobufList();

    private ExperimentConfig() {
    }

    static {
        ExperimentConfig experimentConfig = new ExperimentConfig();
        DEFAULT_INSTANCE = experimentConfig;
        experimentConfig.makeImmutable();
    }

    public static ExperimentConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the list held by this message, which is frozen once case 3 of dynamicMethod has run.
     */
    public final ProtobufList getItems() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ProtobufList getExtras() {
        return this.extras;
    }

    public final int getExtrasCount() {
        return this.extras.size();
    }

    public final boolean hasFlagA() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean getFlagA() {
        return this.flagA;
    }

    public final boolean hasFlagB() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean getFlagB() {
        return this.flagB;
    }

    /**
     * Presence of flagC is tracked by bit 4, which is read only inside this class.
     */
    public final boolean getFlagC() {
        return this.flagC;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        // Each list element adds its own tag, length prefix and body; e.g. two items of 4 bytes
        // each add 2 × (1 + 1 + 4) = 12 bytes.
        for (int index = 0; index < this.items.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.items.get(index));
        }
        for (int index = 0; index < this.extras.size(); index++) {
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.extras.get(index));
        }
        if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBoolSize(3);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(4);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(5);
        }
        i = size + unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Output follows field number order: items, extras, the three flags, then unknown fields.
        int i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            output.writeMessage(1, (MessageLite) this.items.get(i2));
        }
        while (i < this.extras.size()) {
            output.writeMessage(2, (MessageLite) this.extras.get(i));
            i++;
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeBool(3, this.flagA);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBool(4, this.flagB);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeBool(5, this.flagC);
        }
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the requested operation through the generated switch map.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new ExperimentConfig();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Freezing the lists here is why parsing checks isModifiable and copies before
                // adding.
                this.items.makeImmutable();
                this.extras.makeImmutable();
                return null;
            case 4:
                return new DefaultRequestBuilder(0);
            case 5: {
                Visitor visitor = (Visitor) arg0;
                ExperimentConfig other = (ExperimentConfig) arg1;
                // visitList decides how this list and the other list combine; lists have no
                // presence bits, so none are passed.
                this.items = visitor.visitList(this.items, other.items);
                this.extras = visitor.visitList(this.extras, other.extras);
                this.flagA = visitor.visitBoolean(hasFlagA(), this.flagA, other.hasFlagA(), other.flagA);
                this.flagB = visitor.visitBoolean(hasFlagB(), this.flagB, other.hasFlagB(), other.flagB);
                this.flagC = visitor.visitBoolean((this.bitField0 & 4) == 4, this.flagC, (other.bitField0 & 4) == 4, other.flagC);
                // Only a merge ORs in the other message's flag presence bits.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type: 10 and 18 are length-delimited fields
                        // 1 and 2, and 24, 32 and 40 are varint fields 3, 4 and 5.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The list may still be the shared empty list or a frozen one, so it
                            // is copied once before the first add, and later adds reuse that copy.
                            if (!this.items.isModifiable()) {
                                this.items = GeneratedMessageLite.mutableCopy(this.items);
                            }
                            // Each tag-10 record appends one ConfigEntry, parsed with the same
                            // extension registry; e.g. three tag-10 records in a row yield three
                            // items in input order.
                            this.items.add((ConfigEntry) input.readMessage(ConfigEntry.parser(), registry));
                        } else if (tag == 18) {
                            if (!this.extras.isModifiable()) {
                                this.extras = GeneratedMessageLite.mutableCopy(this.extras);
                            }
                            this.extras.add((ConfigEntry) input.readMessage(ConfigEntry.parser(), registry));
                        } else if (tag == 24) {
                            this.bitField0 |= 1;
                            this.flagA = input.readBool();
                        } else if (tag == 32) {
                            this.bitField0 |= 2;
                            this.flagB = input.readBool();
                        } else if (tag == 40) {
                            this.bitField0 |= 4;
                            this.flagC = input.readBool();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message rides along on the error, which is rethrown
                        // unchecked; I/O errors are converted to the same type below.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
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
                // Double-checked locking on the class object, so at most one parser is stored even
                // under concurrent first calls.
                if (PARSER == null) {
                    synchronized (ExperimentConfig.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing and case 7 return the default instance.
        return DEFAULT_INSTANCE;
    }
}
