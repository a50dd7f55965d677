package api.client;

import com.google.android.gms.common.Feature;

/**
 * Exception indicating that a {@link Feature} is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {

  private final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  /**
   * Built on every call from the feature's string form; a null feature gives "Missing null".
   */
  @Override
  public final String getMessage() {
    return "Missing " + this.feature;
  }
}
