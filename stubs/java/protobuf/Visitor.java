// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.Visitor, with the argument
// orders the SDK's messages call. The one-letter names are the same methods under the names the
// obfuscated messages use.
package protobuf;

public interface Visitor {
    boolean visitBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

    int visitInt(int mine, int other, boolean minePresent, boolean otherPresent);

    long visitLong(boolean minePresent, long mine, boolean otherPresent, long other);

    double visitDouble(boolean minePresent, double mine, boolean otherPresent, double other);

    String visitString(boolean minePresent, String mine, boolean otherPresent, String other);

    MessageLite visitMessage(MessageLite mine, MessageLite other);

    ProtobufList visitList(ProtobufList mine, ProtobufList other);

    IntList visitIntList(IntList mine, IntList other);

    Object visitOneofMessage(boolean sameCase, Object mine, Object other);

    void visitOneofNotSet(boolean minePresent);

    default boolean e(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
        return visitBoolean(minePresent, mine, otherPresent, other);
    }

    default MessageLite f(MessageLite mine, MessageLite other) {
        return visitMessage(mine, other);
    }

    default long i(boolean minePresent, long mine, boolean otherPresent, long other) {
        return visitLong(minePresent, mine, otherPresent, other);
    }

    default ProtobufList l(ProtobufList mine, ProtobufList other) {
        return visitList(mine, other);
    }

    default String m(boolean minePresent, String mine, boolean otherPresent, String other) {
        return visitString(minePresent, mine, otherPresent, other);
    }

    default int n(int mine, int other, boolean minePresent, boolean otherPresent) {
        return visitInt(mine, other, minePresent, otherPresent);
    }
}
