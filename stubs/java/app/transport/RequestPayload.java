package app.transport;

/**
 * Stands in for the ad SDK's request body: the encoded message, posted as it is.
 */
public final class RequestPayload {
    private final byte[] body;

    public RequestPayload(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
