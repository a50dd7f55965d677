/*
 * Builder for Metric. Each setter calls copyOnWrite before touching the instance, then stores the
 * value together with its presence bit so that serialization includes the field.
 */
package app.messages;

import protobuf.Builder;

public final class MetricBuilder extends Builder {
   private MetricBuilder() {
      super(Metric.DEFAULT_INSTANCE);
   }

   // Lets Metric create a builder while the no-arg constructor stays private
   MetricBuilder(int unused) {
      this();
   }

   public final void setCount(int count) {
      copyOnWrite();
      Metric m = Metric.class.cast(instance);
      m.bitField0_ |= 0x2;
      m.count = count;
   }

   public final void setTimestamp(long timestamp) {
      copyOnWrite();
      Metric m = Metric.class.cast(instance);
      m.bitField0_ |= 0x4;
      m.timestamp = timestamp;
   }

   public final void setUnit(String unit) {
      copyOnWrite();
      // Calling getClass on a null unit throws NullPointerException before the bit or the field
      // changes; setName relies on the same check.
      unit.getClass();
      Metric m = Metric.class.cast(instance);
      m.bitField0_ |= 0x10;
      m.unit = unit;
   }

   public final void setName(String name) {
      copyOnWrite();
      name.getClass();
      Metric m = Metric.class.cast(instance);
      m.bitField0_ |= 0x1;
      m.name = name;
   }

   public final void setLevel(int level) {
      copyOnWrite();
      Metric m = Metric.class.cast(instance);
      m.bitField0_ |= 0x8;
      m.level = level;
   }
}
