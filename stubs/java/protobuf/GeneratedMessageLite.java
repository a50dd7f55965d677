// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite (also z0.u0_2), non-generic
// as the SDK's messages use it. Each message overrides one name of each pair (readable or
// one-letter); the other name calls it. k and memoizedSerializedSize are the memoized sizes of
// the obfuscated and the readable messages; j and unknownFields are one set.
package protobuf;

import java.io.IOException;
import java.io.InputStream;

public abstract class GeneratedMessageLite implements MessageLite {
    private static final int WIRETYPE_END_GROUP = 4;

    protected int memoizedSerializedSize = -1;
    protected int k = -1;
    protected final UnknownFieldSetLite unknownFields = new UnknownFieldSetLite();
    protected final UnknownFieldSetLite j = unknownFields;

    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return k(method, arg0, arg1);
    }

    protected Object k(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method, arg0, arg1);
    }

    @Override
    public int getSerializedSize() {
        return a();
    }

    public int a() {
        return getSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        f(output);
    }

    public void f(CodedOutputStream output) throws IOException {
        writeTo(output);
    }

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

    public byte[] c() {
        return toByteArray();
    }

    public Parser getParserForType() {
        return (Parser) dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    public Parser w() {
        return getParserForType();
    }

    public Builder toBuilder() {
        Builder builder = (Builder) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
        builder.mergeFrom(this);
        return builder;
    }

    public Builder y() {
        return toBuilder();
    }

    protected void makeImmutable() {
        dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE, null, null);
    }

    protected void x() {
        makeImmutable();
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

    protected boolean u(int tag, CodedInputStream input) throws IOException {
        return parseUnknownField(tag, input);
    }

    /** Keeps a varint the message read but does not accept (an unknown enum number). */
    protected void mergeVarintField(int fieldNumber, int value) {
        unknownFields.mergeVarintField(fieldNumber, value);
    }

    protected void s(int fieldNumber, int value) {
        mergeVarintField(fieldNumber, value);
    }

    protected static ProtobufList emptyProtobufList() {
        return ProtobufList.EMPTY;
    }

    protected static ProtobufList B() {
        return emptyProtobufList();
    }

    protected static IntList emptyIntList() {
        return IntList.EMPTY;
    }

    protected static ProtobufList mutableCopy(ProtobufList list) {
        return new ProtobufList(list);
    }

    protected static ProtobufList r(ProtobufList list) {
        return mutableCopy(list);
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

    protected static GeneratedMessageLite o(GeneratedMessageLite defaultInstance, byte[] data) {
        return parseFrom(defaultInstance, data);
    }

    protected static GeneratedMessageLite m(GeneratedMessageLite defaultInstance, InputStream input) {
        return parseFrom(defaultInstance, CodedInputStream.newInstance(input));
    }
}
