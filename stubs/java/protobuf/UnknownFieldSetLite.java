// Stands in for the protobuf-lite runtime's UnknownFieldSetLite: the fields a message does not
// know, kept as their raw bytes so they are written back unchanged.
package protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * There is no makeImmutable and no frozen check, so merges always succeed here, unlike the
 * library, which throws UnsupportedOperationException once the set is frozen.
 */
public final class UnknownFieldSetLite {
    private static final int WIRETYPE_VARINT = 0;

    private ByteArrayOutputStream bytes;

    private ByteArrayOutputStream bytes() {
        if (bytes == null) {
            bytes = new ByteArrayOutputStream();
        }
        return bytes;
    }

    /** Copies the field that starts with tag from input; false for an end-group tag. */
    boolean mergeFieldFrom(int tag, CodedInputStream input) throws IOException {
        com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes());
        boolean more = input.in.skipField(tag, out);
        out.flush();
        return more;
    }

    void mergeVarintField(int fieldNumber, int value) {
        try {
            com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes());
            out.writeTag(fieldNumber, WIRETYPE_VARINT);
            out.writeInt32NoTag(value);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void mergeFrom(UnknownFieldSetLite other) {
        if (other.bytes != null && other.bytes.size() > 0) {
            bytes().write(other.bytes.toByteArray(), 0, other.bytes.size());
        }
    }

    public int getSerializedSize() {
        return bytes == null ? 0 : bytes.size();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (bytes != null && bytes.size() > 0) {
            output.writeRawBytes(bytes.toByteArray());
        }
    }
}
