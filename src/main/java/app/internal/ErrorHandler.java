package app.internal;

/**
 * Implement this interface if you are interested in error logs.
 */
public interface ErrorHandler {

	/** Invoked on an error. */
	void onError(Throwable error);
}
