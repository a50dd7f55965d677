package app.messages;

import protobuf.Builder;

/**
 * Has no setters; it exists so Label can answer NEW_BUILDER.
 */
public final class LabelBuilder extends Builder {
   private LabelBuilder() {
      super(Label.DEFAULT_INSTANCE);
   }

   // Lets Label create a builder while the no-arg constructor stays private
   LabelBuilder(int unused) {
      this();
   }
}
