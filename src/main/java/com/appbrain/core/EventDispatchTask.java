package com.appbrain.core;

import ads.AdError;
import ads.AdListener;
import app.internal.SdkLog;
import enums.EnumValues;

/**
 * Dispatches an event to the listener registered under the given ID.
 */
final class EventDispatchTask implements Runnable {
  final int eventType;
  final int listenerId;

  /**
   * Arguments are the listener ID first, then the event type.
   */
  EventDispatchTask(int id, int event) {
    this.eventType = event;
    this.listenerId = id;
  }

  @Override
  public final void run() {
    // Unknown IDs, including ones removed after an error or a close, are logged and dropped.
    ListenerState listenerState = (ListenerState) ImpressionIds.listeners.get(listenerId);
    int eventType = this.eventType;
    if (listenerState == null) {
      String desc = EventTypes.describe(eventType);
      SdkLog.error("Event listener ID unknown: " + desc + " id " + listenerId);
      return;
    }

    try {
      AdListener listener = listenerState.listener;
      // Shown and click each fire at most once. Error and close remove the listener ID, even if
      // the callback throws.
      switch (EventSwitchMap.cases[EnumValues.ordinal(eventType)]) {
        case 1:
          // shown
          if (!listenerState.shown) {
            listenerState.shown = true;
            listener.onPresented();
          }
          break;
        case 2:
          // error
          try {
            // An error after shown is reported as a close, passing whether a click was seen.
            if (listenerState.shown) {
              // Shown was already reported, so report a close instead.
              listener.onDismissed(listenerState.clicked);
            } else {
              // We failed to load.
              listener.onFailedToLoad(AdError.ERROR);
            }
          } finally {
            ImpressionIds.listeners.remove(listenerId);
          }
          break;
        case 3:
          // click
          if (!listenerState.clicked) {
            listenerState.clicked = true;
            listener.onClick();
          }
          break;
        case 4:
          // close
          try {
            listener.onDismissed(listenerState.clicked);
          } finally {
            ImpressionIds.listeners.remove(listenerId);
          }
          break;
        default:
          break;
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
