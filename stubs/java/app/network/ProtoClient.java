package app.network;

import java.io.IOException;

import app.errors.RequestException;
import app.internal.RetryingHttpClient;
import app.internal.TestableUrl;
import app.transport.RequestPayload;
import protobuf.MessageLite;

/**
 * Stands in for the ad SDK's message client: posts a message, encoded by the subclass, to the
 * server's action URL (the server base and its path come from the SDK's URL settings) through the
 * retrying HTTP client.
 */
public abstract class ProtoClient {
    private final RetryingHttpClient client;

    protected ProtoClient(TestableUrl url) {
        client = new RetryingHttpClient(url);
    }

    /** Encodes the request for the action. */
    protected abstract RequestPayload parseResponse(MessageLite request, String action);

    /** The answer's body, or null when the server had no content. */
    public final byte[] request(MessageLite request, String action) throws RequestException {
        RequestPayload payload = parseResponse(request, action);
        try {
            return client.post(action, payload.getBody());
        } catch (Exception e) {
            // The HTTP client rethrows its last IOException undeclared.
            if (e instanceof IOException) {
                throw new RequestException(e);
            }
            throw (RuntimeException) e;
        }
    }
}
