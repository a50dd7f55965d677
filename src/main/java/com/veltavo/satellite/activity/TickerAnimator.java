/*
 * Moves the ticker one step every 20 ms, about 50 steps per second, by reposting itself on the
 * handler.
 */
package com.veltavo.satellite.activity;

final class TickerAnimator implements Runnable {
	final SatelliteActivity activity;

	TickerAnimator(final SatelliteActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.ticker.advance();
		activity.handler.postDelayed(this, 20);
	}
}
