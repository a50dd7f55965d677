package app.messages;

import protobuf.Builder;

/**
 * Has no setters; it exists so Envelope can answer NEW_BUILDER.
 */
public final class EnvelopeBuilder extends Builder {
   private EnvelopeBuilder() {
      super(Envelope.DEFAULT_INSTANCE);
   }

   // Lets Envelope create a builder while the no-arg constructor stays private
   EnvelopeBuilder(int unused) {
      this();
   }
}
