// Stands in for the protobuf-lite runtime's InvalidProtocolBufferException (also named
// z0.b1_2 and proto.ProtoException by the SDK). Unchecked: the SDK's parseFrom methods declare
// no exception, while their callers catch this one.
package protobuf;

public class InvalidProtocolBufferException extends RuntimeException {
    private MessageLite unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(MessageLite message) {
        this.unfinishedMessage = message;
        return this;
    }

    public final InvalidProtocolBufferException b(MessageLite message) {
        return setUnfinishedMessage(message);
    }
}
