/*
 * Holds a fetched response body. data is null when the fetch failed or returned 404.
 */
package app.internal;

public final class FetchResult {
    private final byte[] data;

    public FetchResult(byte[] bArr) {
        this.data = bArr;
    }

    public final byte[] getData() {
        return this.data;
    }
}
