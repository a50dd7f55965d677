/*
 * Builder seeded from ExperimentConfig's default instance; its int constructor ignores its
 * argument.
 */
package app.messages;

public final class DefaultRequestBuilder extends protobuf.Builder {
  private DefaultRequestBuilder() {
    super(ExperimentConfig.DEFAULT_INSTANCE);
  }

  DefaultRequestBuilder(int i) {
    this();
  }

}
