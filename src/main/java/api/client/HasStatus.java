package api.client;

import com.google.android.gms.common.api.Status;

/**
 * Interface used to get a {@link Status} object from an object.
 */
public interface HasStatus {

  /**
   * Lets callers read a Status without knowing the concrete result type.
   */
  Status getStatus();
}
