package app.messages;

import protobuf.Builder;

/**
 * Has no setters; it exists so Header can answer NEW_BUILDER.
 */
public final class HeaderBuilder extends Builder {
   private HeaderBuilder() {
      super(Header.DEFAULT_INSTANCE);
   }

   // Lets Header create a builder while the no-arg constructor stays private
   HeaderBuilder(int unused) {
      this();
   }
}
