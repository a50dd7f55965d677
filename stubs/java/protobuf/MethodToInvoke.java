// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.MethodToInvoke, as the
// SDK's messages name it. The constant order is the library's: switch maps index by ordinal.
package protobuf;

public enum MethodToInvoke {
    IS_INITIALIZED,
    VISIT,
    MERGE_FROM_STREAM,
    MAKE_IMMUTABLE,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
