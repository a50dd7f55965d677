/*
 * Receives the color chosen in the picker and applies it to the globe renderer's surface and fog.
 * It then saves the color under "color" in the private "prefs" store.
 */
package com.veltavo.satellite.activity;

import android.app.Activity;
import android.content.SharedPreferences;

import com.veltavo.satellite.PrefsHelper;
import globe.ColorCallback;

final class ColorSelectListener implements ColorCallback {
	final SatelliteActivity activity;

	ColorSelectListener(final SatelliteActivity activity) {
		this.activity = activity;
	}

	public final void onColorSelected(int color) {
		activity.globe.renderer.setColor(color);
		// The fog color also depends on the stored transparentGlobe flag.
		activity.globe.renderer.setFogColor(color, PrefsHelper.getBooleanPref(activity, "transparentGlobe"));
		final SharedPreferences prefs = activity.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("color", color);
		// commit() writes to storage before it returns; its success flag is not checked.
		editor.commit();
	}
}
