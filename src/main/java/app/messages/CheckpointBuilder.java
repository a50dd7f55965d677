package app.messages;

import protobuf.Builder;

/**
 * Builds a SessionTimeout. setFiveMinuteTimeout copies the instance before calling into it.
 */
public final class CheckpointBuilder extends Builder {
   private CheckpointBuilder() {
      super(SessionTimeout.DEFAULT_INSTANCE);
   }

   // Lets SessionTimeout create a builder while the no-arg constructor stays private
   CheckpointBuilder(int unused) {
      this();
   }

   public final void setFiveMinuteTimeout() {
      copyOnWrite();
      SessionTimeout.setFiveMinuteTimeout(SessionTimeout.class.cast(instance));
   }
}
