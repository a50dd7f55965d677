package codec;

import java.io.IOException;

/**
 * Stands in for the ad SDK's codec error: the data read is not what DataEncoder writes.
 */
public class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }
}
