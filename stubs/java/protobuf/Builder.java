// Stands in for the protobuf-lite 3.0.x runtime's GeneratedMessageLite.Builder (also z0.k0_2,
// z0.b_2, util.MessageBuilder, serialization.MessageBuilder and e1.b_2), non-generic as the SDK's
// messages use it. j and instance are one field under two names; the one-letter methods are the
// same methods under the names the obfuscated messages use.
package protobuf;

import java.util.Collection;

public abstract class Builder {
    protected GeneratedMessageLite instance;
    protected GeneratedMessageLite j;
    protected boolean isBuilt;

    protected Builder(GeneratedMessageLite defaultInstance) {
        setInstance((GeneratedMessageLite)
                defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null));
    }

    private void setInstance(GeneratedMessageLite message) {
        instance = message;
        j = message;
    }

    /** Before a change to a built message, continues on a mutable copy of it. */
    protected void copyOnWrite() {
        if (isBuilt) {
            GeneratedMessageLite copy = (GeneratedMessageLite)
                    instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            copy.visit(MergeFromVisitor.INSTANCE, instance);
            setInstance(copy);
            isBuilt = false;
        }
    }

    protected void k() {
        copyOnWrite();
    }

    public GeneratedMessageLite buildPartial() {
        if (isBuilt) {
            return instance;
        }
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    public GeneratedMessageLite l() {
        return buildPartial();
    }

    public GeneratedMessageLite build() {
        return buildPartial();
    }

    public GeneratedMessageLite m() {
        return build();
    }

    public Builder mergeFrom(GeneratedMessageLite message) {
        copyOnWrite();
        instance.visit(MergeFromVisitor.INSTANCE, message);
        return this;
    }

    public Builder j(GeneratedMessageLite message) {
        return mergeFrom(message);
    }

    /** Adds each value to list (addAll); a null value throws NullPointerException. */
    public static void h(Iterable values, Collection list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
