/*
 * Runs every 80 ms to keep the ticker in step with the globe: it shows the loading message when
 * the globe reports a cycle, and it reacts to a satellite picked on the globe.
 */
package com.veltavo.satellite.activity;

import android.view.View;

import com.veltavo.satellite.PrefsHelper;

final class TickerUpdater implements Runnable {
	final SatelliteActivity activity;

	TickerUpdater(final SatelliteActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		int idx;
		// Once updating is set, later cycles leave the loading message alone.
		if (activity.globe.advanceCycle() && !activity.updating) {
			activity.updating = true;
			activity.ticker.setTicker(PrefsHelper.loadingMessages[activity.satType], activity.satType);
		}

		idx = activity.globe.getSelectedIndex();
		// Only acts while selectedSatellite is -1, so a repeated globe selection is not handled
		// twice.
		if (idx >= 0 && activity.selectedSatellite == -1) {
			activity.selectedSatellite = idx;
			activity.ticker.selectSatellite(idx);
			activity.clearButton.setVisibility(View.VISIBLE);
			// Removing pending posts first leaves a single refresh queued, and it runs right away.
			activity.handler.removeCallbacks(activity.refreshRunnable);
			activity.handler.post(activity.refreshRunnable);
		}
		activity.handler.postDelayed(this, 80);
	}
}
