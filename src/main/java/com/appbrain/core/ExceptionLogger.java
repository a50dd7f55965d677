/*
 * Logs each error passed to onError as an EventLogger event built with code 4, with the
 * throwable's message as its unit.
 */
package com.appbrain.core;

import app.internal.ErrorHandler;
import app.messages.MetricBuilder;

/**
 * Reports a caught exception as an event.
 */
final class ExceptionLogger implements ErrorHandler {

  @Override
  public final void onError(Throwable t) {
    EventLogger logger = EventLogger.getInstance();
    MetricBuilder event = EventLogger.createEvent(4);
    event.setUnit(t.getMessage());
    logger.log(event);
  }

}
