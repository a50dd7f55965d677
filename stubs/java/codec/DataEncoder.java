package codec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the ad SDK's value encoder. A string is its UTF-8 byte count (4 bytes) and bytes;
 * a long is 8 bytes, big-endian. DataDecoder reads them back.
 */
public final class DataEncoder {
    private final DataOutputStream out;

    private DataEncoder(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public static DataEncoder newInstance(OutputStream out) {
        return new DataEncoder(out);
    }

    public void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public void writeLong(long value) throws IOException {
        out.writeLong(value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
