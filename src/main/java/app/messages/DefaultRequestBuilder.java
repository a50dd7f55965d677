package app.messages;

public final class DefaultRequestBuilder extends z0.k0_2 {
  private DefaultRequestBuilder() {
    super(DefaultRequest.DEFAULT_INSTANCE);
  }

  /**
   * The int is ignored. It only tells this constructor apart from the private one.
   */
  DefaultRequestBuilder(int i) {
    this();
  }

}
