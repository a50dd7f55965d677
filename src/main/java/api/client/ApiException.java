package api.client;

import com.google.android.gms.common.api.Status;

/**
 * Exception indicating a problem within an API.
 */
public class ApiException extends Exception {

  /**
   * {@link Status} that caused this exception.
   *
   * @deprecated use {@link #getStatus()}
   */
  @Deprecated
  protected final Status status;

  /**
   * Creates an instance based on a {@link Status}.
   *
   * @param status the {@link Status} object associated with the {@link ApiException}
   */
  public ApiException(Status status) {
    // The message is "<code>: <message>". A null status message gives an empty tail, e.g. code 7
    // gives "7: ". A null status throws before anything is stored.
    super(
        status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    this.status = status;
  }

  /**
   * Returns the {@link Status} of this exception.
   */
  public final Status getStatus() {
    return status;
  }

  /**
   * Returns the status code of this exception.
   */
  public final int getStatusCode() {
    return status.getStatusCode();
  }
}
