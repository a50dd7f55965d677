/*
 * Carries one optional 64-bit timeout in milliseconds as a protobuf lite message on field 1, with
 * presence in bit 1 of bitField0. Its fields are package-visible, and setFiveMinuteTimeout sets
 * the value and the presence bit together. newBuilder hands out a CheckpointBuilder made from the
 * default instance. Size, write and parse all key on the same presence bit.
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

public final class SessionTimeout extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final SessionTimeout DEFAULT_INSTANCE;
    private static volatile DefaultInstanceBasedParser PARSER = null;
    /**
     * Bit 1 marks timeoutMillis as present; a zero timeout with the bit set is still written.
     */
    int bitField0;
    long timeoutMillis;

    private SessionTimeout() {
    }

    static {
        SessionTimeout sessionTimeout = new SessionTimeout();
        DEFAULT_INSTANCE = sessionTimeout;
        sessionTimeout.makeImmutable();
    }

    /**
     * Changes the given message in place, setting both the presence bit and the value; 300000 ms
     * is 300 s, which is five minutes.
     */
    static void setFiveMinuteTimeout(SessionTimeout sessionTimeout) {
        sessionTimeout.bitField0 |= 1;
        sessionTimeout.timeoutMillis = 300000L;
    }

    /**
     * The cast holds because case 4 of dynamicMethod creates a CheckpointBuilder.
     */
    public static CheckpointBuilder newBuilder() {
        return (CheckpointBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static SessionTimeout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // An int64 is a varint of up to 10 bytes; e.g. 300000 needs 3 payload bytes plus 1 tag
        // byte, 4 in all.
        int size = (this.bitField0 & 1) == 1 ? CodedOutputStream.computeInt64Size(1, this.timeoutMillis) + 0 : 0;
        i = unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeInt64(1, this.timeoutMillis);
        }
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the requested operation through the generated switch map.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new SessionTimeout();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new CheckpointBuilder(0);
            case 5: {
                Visitor visitor = (Visitor) arg0;
                SessionTimeout other = (SessionTimeout) arg1;
                // visitLong receives both presence flags, so the visitor can keep this value or
                // take the other's.
                this.timeoutMillis = visitor.visitLong((this.bitField0 & 1) == 1, this.timeoutMillis, (other.bitField0 & 1) == 1, other.timeoutMillis);
                // Only a merge ORs in the other message's presence bit.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is (1 << 3) | 0, field 1 as a varint; 0 ends the input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0 |= 1;
                            this.timeoutMillis = input.readInt64();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached to the error, which is rethrown
                        // unchecked; I/O errors are converted to the same type first.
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
                // The parser is created once under the class lock, and the volatile field lets
                // later calls skip the lock.
                if (PARSER == null) {
                    synchronized (SessionTimeout.class) {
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
