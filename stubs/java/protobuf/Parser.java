// Stands in for the protobuf-lite runtime's Parser.
package protobuf;

/**
 * The library names the whole-message byte-array method parseFrom, not parse.
 */
public interface Parser {
    MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry);

    /** Parses a whole message; throws InvalidProtocolBufferException on bad or short input. */
    MessageLite parse(byte[] data);
}
