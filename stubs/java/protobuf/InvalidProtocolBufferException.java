// Stands in for the protobuf-lite runtime's InvalidProtocolBufferException. Unchecked: the SDK's
// parseFrom methods declare no exception, while their callers catch this one.
package protobuf;

public class InvalidProtocolBufferException extends RuntimeException {
    /**
     * Unlike the library's exception, nothing here reads this back: there is no
     * getUnfinishedMessage.
     */
    private MessageLite unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(MessageLite message) {
        this.unfinishedMessage = message;
        return this;
    }
}
