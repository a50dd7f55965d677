package api.client;

/**
 * A generic releasable interface.
 */
public interface Releasable {
  /**
   * Declares no checked exceptions, so any failure must surface as an unchecked one.
   */
  void release();
}
