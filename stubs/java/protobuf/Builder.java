// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.Builder, non-generic as
// the SDK's messages use it.
package protobuf;

import java.util.Collection;

public abstract class Builder {
    protected GeneratedMessageLite instance;
    protected boolean isBuilt;

    protected Builder(GeneratedMessageLite defaultInstance) {
        instance = (GeneratedMessageLite)
                defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Before a change to a built message, continues on a mutable copy of it. */
    protected void copyOnWrite() {
        if (isBuilt) {
            GeneratedMessageLite copy = (GeneratedMessageLite)
                    instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            copy.visit(MergeFromVisitor.INSTANCE, instance);
            instance = copy;
            isBuilt = false;
        }
    }

    public GeneratedMessageLite buildPartial() {
        if (isBuilt) {
            return instance;
        }
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    /**
     * Returns the message without the library's isInitialized check, which throws
     * UninitializedMessageException when a required field is unset.
     */
    public GeneratedMessageLite build() {
        return buildPartial();
    }

    public Builder mergeFrom(GeneratedMessageLite message) {
        copyOnWrite();
        instance.visit(MergeFromVisitor.INSTANCE, message);
        return this;
    }

    /** Adds each value to list; a null value throws NullPointerException. */
    public static void addAll(Iterable values, Collection list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
