package codec;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the ad SDK's value decoder; reads what DataEncoder writes. Data that ends early or
 * holds a negative length throws InvalidDataException.
 */
public final class DataDecoder {
    private final DataInputStream in;

    private DataDecoder(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public static DataDecoder newInstance(InputStream in) {
        return new DataDecoder(in);
    }

    public String readString() throws IOException {
        try {
            int length = in.readInt();
            if (length < 0) {
                throw new InvalidDataException("negative string length " + length);
            }
            // Read in chunks, so a corrupt length fails at the end of the data instead of
            // allocating its full size first.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(length, 8192));
            byte[] buffer = new byte[8192];
            while (bytes.size() < length) {
                int n = in.read(buffer, 0, Math.min(buffer.length, length - bytes.size()));
                if (n < 0) {
                    throw new EOFException();
                }
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (EOFException e) {
            throw new InvalidDataException("data ends inside a string");
        }
    }

    public long readLong() throws IOException {
        try {
            return in.readLong();
        } catch (EOFException e) {
            throw new InvalidDataException("data ends inside a number");
        }
    }
}
