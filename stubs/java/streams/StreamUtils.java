package streams;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stands in for the ad SDK's stream helper.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream if there is one; an error on close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
