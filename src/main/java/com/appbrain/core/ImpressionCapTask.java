/*
 * Runnable that logs a metric as a session event and then schedules a flush, unless the metric's
 * level has an impression cap in the logger's shared count map and that cap is used up.
 */
package com.appbrain.core;

import app.messages.Metric;
import app.messages.Document;
import app.messages.SessionEventBuilder;

final class ImpressionCapTask implements Runnable {
	final EventLogger logger;
	final Metric metric;
	final long timestamp;

	ImpressionCapTask(EventLogger logger, Metric metric, long timestamp) {
		this.logger = logger;
		this.metric = metric;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {		
		Metric metric = this.metric;
		// impression count
		if (metric.hasLevel()) {
			Integer count = (Integer) logger.impressionCounts.get(metric.getLevel());
			// A level with no entry in the map has no cap and is always logged. A stored count of
			// 3 lets three more pings through, storing 2, 1 and then 0.
			if (count != null) {
				if (count <= 0) {
					// Cap reached, don't log ping.
					return;
				}
				// Decrement count.
				logger.impressionCounts.put(metric.getLevel(), count - 1);
			}
		}
		SessionEventBuilder eb = EventLogger.newSessionEvent();
		eb.setEntry(metric);
		EventLogger.logEvent((Document) eb.build());
		EventLogger.scheduleFlush(logger, timestamp);
	}
}
