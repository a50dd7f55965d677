// Stands in for the protobuf-lite runtime's ExtensionRegistryLite. The SDK's messages have no
// extensions; the registry is only handed on to nested reads.
package protobuf;

public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    private ExtensionRegistryLite() {
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
