// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.Visitor, with the argument
// orders the SDK's messages call.
package protobuf;

public interface Visitor {
    boolean visitBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

    /**
     * visitInt takes both values before the presence flags, unlike the library's
     * visitInt(minePresent, mine, otherPresent, other).
     */
    int visitInt(int mine, int other, boolean minePresent, boolean otherPresent);

    long visitLong(boolean minePresent, long mine, boolean otherPresent, long other);

    double visitDouble(boolean minePresent, double mine, boolean otherPresent, double other);

    String visitString(boolean minePresent, String mine, boolean otherPresent, String other);

    MessageLite visitMessage(MessageLite mine, MessageLite other);

    ProtobufList visitList(ProtobufList mine, ProtobufList other);

    IntList visitIntList(IntList mine, IntList other);

    Object visitOneofMessage(boolean sameCase, Object mine, Object other);

    void visitOneofNotSet(boolean minePresent);
}
