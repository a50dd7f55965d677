// Stands in for the protobuf-lite runtime's MessageLiteOrBuilder marker, as the SDK's messages
// name it.
package protobuf;

/**
 * Empty here, while the library's declares getDefaultInstanceForType and isInitialized.
 */
public interface MessageLiteOrBuilder {
}
