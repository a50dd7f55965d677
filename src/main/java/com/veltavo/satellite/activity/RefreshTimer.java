/*
 * Every 30 seconds it refreshes satellites only when satType is 3, passing !hasData, and then
 * reposts itself on the handler.
 */
package com.veltavo.satellite.activity;

final class RefreshTimer implements Runnable {
	final SatelliteActivity activity;

	RefreshTimer(final SatelliteActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// update every 30 sec
		if (activity.satType == 3) {
			activity.refreshSatellites(false, !activity.hasData);
		}

		activity.handler.postDelayed(this, 30000);
	}
}
