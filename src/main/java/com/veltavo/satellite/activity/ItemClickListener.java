/*
 * Turns a tap in the satellite-type list into a call to selectSatelliteType with the tapped row's
 * position; the row view and id are unused.
 */
package com.veltavo.satellite.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final SatelliteActivity activity;

	ItemClickListener(final SatelliteActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(final AdapterView parent, final View v, int position, long id) {
		activity.selectSatelliteType(position);
	}
}
