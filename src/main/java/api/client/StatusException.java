package api.client;

import com.google.android.gms.common.api.Status;

/**
 * {@link ApiException} created from a {@link Status}.
 */
public final class StatusException extends ApiException {

  /**
   * Adds no state; the message and status come entirely from ApiException.
   */
  public StatusException(Status status) {
    super(status);
  }
}
