// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite, non-generic as the SDK's
// messages use it.
package protobuf;

import java.io.IOException;
import java.io.InputStream;

public abstract class GeneratedMessageLite implements MessageLite {
    private static final int WIRETYPE_END_GROUP = 4;

    protected int memoizedSerializedSize = -1;
    protected final UnknownFieldSetLite unknownFields = new UnknownFieldSetLite();

    protected abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(result);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }

    public Parser getParserForType() {
        return (Parser) dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    public Builder toBuilder() {
        Builder builder = (Builder) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
        builder.mergeFrom(this);
        return builder;
    }

    /**
     * Only the fields are frozen here, whereas the library also makes unknownFields immutable, so
     * in this stub they stay open to change.
     */
    protected void makeImmutable() {
        dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE, null, null);
    }

    /** Applies the visitor to each field with other's; a merge also appends other's unknown fields. */
    void visit(Visitor visitor, GeneratedMessageLite other) {
        dynamicMethod(MethodToInvoke.VISIT, visitor, other);
        if (visitor == MergeFromVisitor.INSTANCE) {
            unknownFields.mergeFrom(other.unknownFields);
        }
    }

    /** Keeps an unknown field; false for an end-group tag, which ends the message. */
    protected boolean parseUnknownField(int tag, CodedInputStream input) throws IOException {
        if ((tag & 7) == WIRETYPE_END_GROUP) {
            return false;
        }
        return unknownFields.mergeFieldFrom(tag, input);
    }

    /** Keeps a varint the message read but does not accept (an unknown enum number). */
    protected void mergeVarintField(int fieldNumber, int value) {
        unknownFields.mergeVarintField(fieldNumber, value);
    }

    protected static ProtobufList emptyProtobufList() {
        return ProtobufList.EMPTY;
    }

    protected static IntList emptyIntList() {
        return IntList.EMPTY;
    }

    protected static ProtobufList mutableCopy(ProtobufList list) {
        return new ProtobufList(list);
    }

    protected static IntList mutableCopy(IntList list) {
        return list.mutableCopy();
    }

    static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance,
            CodedInputStream input, ExtensionRegistryLite registry) {
        GeneratedMessageLite result = (GeneratedMessageLite)
                defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        try {
            result.dynamicMethod(MethodToInvoke.MERGE_FROM_STREAM, input, registry);
            result.makeImmutable();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
                throw (InvalidProtocolBufferException) e.getCause();
            }
            throw e;
        }
        return result;
    }

    /**
     * No required-field check follows: the library's parseFrom throws
     * InvalidProtocolBufferException for a message missing a required field, while this returns
     * it.
     */
    private static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, CodedInputStream input) {
        GeneratedMessageLite result = parsePartialFrom(defaultInstance, input, ExtensionRegistryLite.getEmptyRegistry());
        try {
            input.in.checkLastTagWas(0);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(result);
        }
        return result;
    }

    protected static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, byte[] data) {
        return parseFrom(defaultInstance, CodedInputStream.newInstance(data));
    }

    protected static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, InputStream input) {
        return parseFrom(defaultInstance, CodedInputStream.newInstance(input));
    }
}
