// Stands in for the protobuf-lite runtime's MessageLite, as the SDK's messages name it.
package protobuf;

import java.io.IOException;

/**
 * Unlike the library's interface, this one has no toBuilder or getParserForType.
 */
public interface MessageLite extends MessageLiteOrBuilder {
    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;

    byte[] toByteArray();
}
