/*
 * Click handler for the clear button. It drops the selected satellite from the activity, the globe
 * and the ticker, hides the button, and asks for an immediate refresh.
 */
package com.veltavo.satellite.activity;

import android.view.View;

final class ClearSatelliteListener implements View.OnClickListener {
    final SatelliteActivity activity;

    ClearSatelliteListener(SatelliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SatelliteActivity act = activity;
        if (act.selectedSatellite == -1) {
            return;
        }
        act.clearButton.setVisibility(View.GONE);
        act.selectedSatellite = -1;
        act.globe.resetSelection();
        act.ticker.selectSatellite(-1);
        // The callback is removed before it is posted, so only one pending refresh remains and it
        // runs now.
        act.handler.removeCallbacks(act.refreshRunnable);
        act.handler.post(act.refreshRunnable);
    }
}
