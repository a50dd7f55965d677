package app.errors;

/**
 * Stands in for the ad SDK's failed-request error: no host answered with a usable response.
 */
public final class RequestException extends Exception {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
