// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.MergeFromVisitor: fields
// set on the other side win, messages merge, lists concatenate.
package protobuf;

public final class MergeFromVisitor implements Visitor {
    public static final MergeFromVisitor INSTANCE = new MergeFromVisitor();

    private MergeFromVisitor() {
    }

    @Override
    public boolean visitBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
        return otherPresent ? other : mine;
    }

    /**
     * The arguments come in a different order from the 3.0.x runtime's visitInt, which puts each
     * presence flag before its value. The merge result is the same: the other side's value wins
     * when it is present.
     */
    @Override
    public int visitInt(int mine, int other, boolean minePresent, boolean otherPresent) {
        return otherPresent ? other : mine;
    }

    @Override
    public long visitLong(boolean minePresent, long mine, boolean otherPresent, long other) {
        return otherPresent ? other : mine;
    }

    @Override
    public double visitDouble(boolean minePresent, double mine, boolean otherPresent, double other) {
        return otherPresent ? other : mine;
    }

    @Override
    public String visitString(boolean minePresent, String mine, boolean otherPresent, String other) {
        return otherPresent ? other : mine;
    }

    @Override
    public MessageLite visitMessage(MessageLite mine, MessageLite other) {
        if (mine != null && other != null) {
            Builder builder = ((GeneratedMessageLite) mine).toBuilder();
            builder.mergeFrom((GeneratedMessageLite) other);
            // Uses buildPartial, so a merged message that lacks required fields is returned
            // unchecked. The 3.0.x runtime calls build() here, which throws for such a message.
            return builder.buildPartial();
        }
        return mine != null ? mine : other;
    }

    @Override
    public ProtobufList visitList(ProtobufList mine, ProtobufList other) {
        int size = mine.size();
        int otherSize = other.size();
        if (size > 0 && otherSize > 0) {
            if (!mine.isModifiable()) {
                mine = GeneratedMessageLite.mutableCopy(mine);
            }
            mine.addAll(other);
        }
        return size > 0 ? mine : other;
    }

    @Override
    public IntList visitIntList(IntList mine, IntList other) {
        int size = mine.size();
        int otherSize = other.size();
        if (size > 0 && otherSize > 0) {
            if (!mine.isModifiable()) {
                mine = GeneratedMessageLite.mutableCopy(mine);
            }
            for (int i = 0; i < otherSize; i++) {
                mine.addInt(other.getInt(i));
            }
        }
        return size > 0 ? mine : other;
    }

    @Override
    public Object visitOneofMessage(boolean sameCase, Object mine, Object other) {
        if (sameCase) {
            return visitMessage((MessageLite) mine, (MessageLite) other);
        }
        return other;
    }

    @Override
    public void visitOneofNotSet(boolean minePresent) {
    }
}
