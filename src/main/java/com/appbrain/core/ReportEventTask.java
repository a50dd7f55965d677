/*
 * Logs one named integer value as a section of a session event through EventLogger, then asks
 * EventLogger to flush after a delay of 10000 ms.
 */
package com.appbrain.core;

import app.messages.Document;
import app.messages.Section;
import app.messages.SectionBuilder;
import app.messages.SessionEventBuilder;

final class ReportEventTask implements Runnable {

   final EventLogger owner;
   final String eventName;
   final int value;


   ReportEventTask(EventLogger owner, String eventName, int value) {
      this.owner = owner;
      this.eventName = eventName;
      this.value = value;
   }

   @Override
   public final void run() {
      SectionBuilder section = Section.newBuilder();
      section.setName(this.eventName);
      section.setValue(this.value);
      SessionEventBuilder event = EventLogger.newSessionEvent();
      event.setSection((Section) section.build());
      EventLogger.logEvent((Document)event.build());
      // The flush is scheduled after the event has been logged, so this event is included in it.
      EventLogger.scheduleFlush(this.owner, 10000L);
   }
}
