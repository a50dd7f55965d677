/*
 * Builder for UserEvent. Each setter calls copyOnWrite before handing the instance to a static
 * UserEvent method, so changes land on the builder's own copy; what each of those methods sets is
 * decided in UserEvent.
 */
package app.messages;

import protobuf.Builder;

public final class JournalBuilder extends Builder {
   private JournalBuilder() {
      super(UserEvent.DEFAULT_INSTANCE);
   }

   // Lets UserEvent create a builder while the no-arg constructor stays private
   JournalBuilder(int unused) {
      this();
   }

   public final void setSessionTimeout(CheckpointBuilder cp) {
      copyOnWrite();
      UserEvent.setSessionTimeout(UserEvent.class.cast(instance), cp);
   }

   public final void setDefaultEventType() {
      copyOnWrite();
      UserEvent.initDefaults(UserEvent.class.cast(instance));
   }

   public final void setWeightToOne() {
      copyOnWrite();
      UserEvent.setWeightToOne(UserEvent.class.cast(instance));
   }

   public final void setComebackEventName() {
      copyOnWrite();
      UserEvent.setComebackEventName(UserEvent.class.cast(instance));
   }
}
