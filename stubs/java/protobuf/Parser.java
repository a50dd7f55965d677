// Stands in for the protobuf-lite runtime's Parser (also named z0.j1_2, app.proto.MessageParser
// and proto.ProtoParser by the SDK).
package protobuf;

public interface Parser {
    MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry);

    /** Parses a whole message; throws InvalidProtocolBufferException on bad or short input. */
    MessageLite parse(byte[] data);
}
