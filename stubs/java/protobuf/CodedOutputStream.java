// Stands in for the protobuf-lite runtime's CodedOutputStream with the argument orders the SDK's
// messages call; the encoding itself is com.google.protobuf's.
package protobuf;

import java.io.IOException;

public final class CodedOutputStream {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(buffer));
    }

    public static int computeStringSize(String value, int fieldNumber) {
        return com.google.protobuf.CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    /**
     * Takes no value, as a bool's encoded size never depends on it, whereas the library's method
     * takes the value too.
     */
    public static int computeBoolSize(int fieldNumber) {
        return com.google.protobuf.CodedOutputStream.computeBoolSize(fieldNumber, false);
    }

    /**
     * Takes no value, as a float always encodes to four bytes after its tag, whereas the library's
     * method takes the value too.
     */
    public static int computeFloatSize(int fieldNumber) {
        return com.google.protobuf.CodedOutputStream.computeFloatSize(fieldNumber, 0f);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(fieldNumber, value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        return com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(value);
    }

    public static int computeTagSize(int fieldNumber) {
        return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int computeMessageSize(int fieldNumber, MessageLite value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void writeString(String value, int fieldNumber) throws IOException {
        out.writeString(fieldNumber, value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        out.writeBool(fieldNumber, value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        out.writeInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        out.writeInt64(fieldNumber, value);
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        out.writeFloat(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        out.writeFixed64(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, MessageLite value) throws IOException {
        out.writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.getSerializedSize());
        value.writeTo(this);
    }

    void writeRawBytes(byte[] value) throws IOException {
        out.writeRawBytes(value);
    }

    void checkNoSpaceLeft() {
        out.checkNoSpaceLeft();
    }
}
