/*
 * Holds one repeated field of UserEvent messages under field number 1 and converts it to and from
 * the protobuf wire format. parseFrom passes a byte array to the library with DEFAULT_INSTANCE as
 * the prototype, and case 2 of dynamicMethod appends each field-1 element in the order read. There
 * is no presence bitmask, so the list's contents are the message's only field state.
 * getSerializedSize and writeTo both walk the list in order, which keeps the counted size and the
 * written bytes aligned.
 */
package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.ProtobufList;

public final class ItemList extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ItemList DEFAULT_INSTANCE = new ItemList();
    private static volatile protobuf.DefaultInstanceBasedParser PARSER;
    /**
     * Starts as emptyProtobufList(), is swapped for a mutable copy before the first add during
     * parsing, and is frozen by case 3.
     */
    private ProtobufList items = emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ItemList() {
    }

    public static ItemList parseFrom(byte[] bArr) {
        return (ItemList) protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    /**
     * Returns the field itself with no copy, so once case 3 has run the caller holds the frozen
     * list.
     */
    public final ProtobufList getItemsList() {
        return this.items;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // This counts exactly what writeTo writes, with field number 1 for every element, or the
        // cached size will not match the written bytes.
        for (int i = 0; i < this.items.size(); i++) {
            size += protobuf.CodedOutputStream.computeMessageSize(1, (MessageLite) this.items.get(i));
        }
        int total = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(protobuf.CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, (MessageLite) this.items.get(i));
        }
        // unknownFields is written after all fields; getSerializedSize() adds its size alike.
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(protobuf.MethodToInvoke method, Object arg0, Object arg1) {
        // the cases are ordinals of the library's method enum
        switch (method.ordinal()) {
            case 4: // new instance
                return new ItemList();
            case 0:
                return DEFAULT_INSTANCE;
            case 3: // make immutable
                this.items.makeImmutable();
                return null;
            case 5: // new builder
                // Builder requests get an EventMetadataBuilder, created with the argument 0 as the
                // other messages' builders are.
                return new EventMetadataBuilder(0);
            case 1: { // merge with another message
                protobuf.Visitor visitor = (protobuf.Visitor) arg0;
                ItemList other = (ItemList) arg1;
                // Only the list is visited; with no flags field there are no presence bits to
                // merge.
                this.items = visitor.visitList(this.items, other.items);
                return this;
            }
            case 2: { // read from a stream
                protobuf.CodedInputStream input = (protobuf.CodedInputStream) arg0;
                protobuf.ExtensionRegistryLite registry = (protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 ends the loop, and so does a tag that parseUnknownField() rejects.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2), so each
                            // occurrence is one length-delimited UserEvent.
                            if (tag == 10) {
                                // The frozen or initial empty list may not accept adds, so it is
                                // replaced by a mutable copy first. That copy is then kept for the
                                // rest of the read.
                                if (!this.items.isModifiable()) {
                                    this.items = protobuf.GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add((UserEvent) input.readMessage(UserEvent.parser(), registry));
                                continue;
                            }
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled list is attached before wrapping, so the elements read
                        // so far stay reachable from the cause.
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
                // The volatile PARSER plus the second check inside the lock ensure that only one
                // parser is ever created and shared.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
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
