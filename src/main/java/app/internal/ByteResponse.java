/*
 * Holds a response code and its body bytes; getBody returns the same array the constructor
 * received.
 */
package app.internal;

public final class ByteResponse {
	private final int code;
	private final byte[] body;

	public ByteResponse(int code, byte[] body) {
		this.code = code;
		this.body = body;
	}

	public final int getCode() {
		return code;
	}

	public final byte[] getBody() {
		return body;
	}
}
