// Stands in for the protobuf-lite runtime's CodedInputStream; the decoding itself is
// com.google.protobuf's.
package protobuf;

import java.io.IOException;
import java.io.InputStream;

public final class CodedInputStream {
    /**
     * Fixed at 100 in this stub. The protobuf runtime's stream starts at the same default but lets
     * setRecursionLimit change it, and this wrapper counts its depth itself instead of using the
     * wrapped stream's counter.
     */
    private static final int RECURSION_LIMIT = 100;

    final com.google.protobuf.CodedInputStream in;
    private int recursionDepth;

    private CodedInputStream(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    public static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(input));
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    public String readString() throws IOException {
        return in.readString();
    }

    public boolean readBool() throws IOException {
        return in.readBool();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public float readFloat() throws IOException {
        return in.readFloat();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    /** Reads a length-delimited message with the parser, within its own limit. */
    public MessageLite readMessage(Parser parser, ExtensionRegistryLite registry) throws IOException {
        int length = in.readRawVarint32();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = in.pushLimit(length);
        recursionDepth++;
        MessageLite result = parser.parsePartialFrom(this, registry);
        in.checkLastTagWas(0);
        recursionDepth--;
        in.popLimit(oldLimit);
        return result;
    }

    public int pushLimit(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    public void popLimit(int oldLimit) {
        in.popLimit(oldLimit);
    }

    public int getBytesUntilLimit() {
        return in.getBytesUntilLimit();
    }
}
