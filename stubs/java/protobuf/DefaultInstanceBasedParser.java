// Stands in for the protobuf-lite runtime's GeneratedMessageLite.DefaultInstanceBasedParser.
package protobuf;

public class DefaultInstanceBasedParser implements Parser {
    private final GeneratedMessageLite defaultInstance;

    public DefaultInstanceBasedParser(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parsePartialFrom(defaultInstance, input, registry);
    }

    @Override
    public MessageLite parse(byte[] data) {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }
}
