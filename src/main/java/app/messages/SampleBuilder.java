/*
 * Builder for Sample. Each setter copies the instance on write, then stores the value and sets the
 * matching presence bit (0x1 for timestamp, 0x2 for ratio), so serialization includes the field
 * even when the value equals the default.
 */
package app.messages;

import protobuf.Builder;

public final class SampleBuilder extends Builder {
   private SampleBuilder() {
      super(Sample.DEFAULT_INSTANCE);
   }

   // Lets Sample create a builder while the no-arg constructor stays private
   SampleBuilder(int unused) {
      this();
   }

   public final void setTimestamp(long timestamp) {
      copyOnWrite();
      Sample s = Sample.class.cast(instance);
      s.bitField0_ |= 0x1;
      s.timestamp = timestamp;
   }

   public final void setRatio(double ratio) {
      copyOnWrite();
      Sample s = Sample.class.cast(instance);
      s.bitField0_ |= 0x2;
      s.ratio = ratio;
   }
}
