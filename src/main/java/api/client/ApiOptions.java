package api.client;

/**
 * Options passed to an API client.
 */
public interface ApiOptions {

  /**
   * A zero-argument options singleton for APIs which have no options.
   */
  NoOptions NO_OPTIONS = new NoOptions();
}
