package app.messages;

import protobuf.Builder;

public final class ReportBuilder extends Builder {
   private ReportBuilder() {
      super(Report.DEFAULT_INSTANCE);
   }

   // Lets Report create a builder while the no-arg constructor stays private
   ReportBuilder(int unused) {
      this();
   }

   /**
    * Sets the presence bit even for a null body, and serialization then writes an empty Config.
    */
   public final void setBody(Config body) {
      copyOnWrite();
      Report r = Report.class.cast(instance);
      r.body = body;
      r.bitField0_ |= 0x1;
   }
}
