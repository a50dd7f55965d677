/*
 * Maps a touch on the vertical hue bar to a hue. It then refreshes the sat/bri square, the hue
 * cursor, the preview swatch, the hex text and the alpha gradient.
 */
package com.veltavo.satellite.ui;

import android.view.MotionEvent;
import android.view.View;

final class HueTouchListener implements View.OnTouchListener {
	final ColorPickerDialog picker;

	HueTouchListener(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {

			float y = event.getY();
			if (y < 0.f) {
				y = 0.f;
			}
			if (y > picker.hueView.getMeasuredHeight()) {
				y = picker.hueView.getMeasuredHeight() - 0.001f; // to avoid
				// jumping the
				// cursor
			}
			// The top of the bar maps to 360 and the bottom to almost 0; on a 300 px bar, y = 75
			// gives 360 - 1.2 * 75 = 270.
			float hue = 360.f - 360.f / picker.hueView.getMeasuredHeight() * y;
			// The top edge gives 360, which is folded to 0 because both are the same red hue.
			if (hue == 360.f) {
				hue = 0.f;
			}
			picker.hsv[0] = hue;

			// update view
			picker.satBriView.hsv[0] = hue;
			picker.satBriView.invalidate();
			picker.updateHueCursor();
			picker.newColor.setBackgroundColor(ColorPickerDialog.getColor(picker));
			ColorPickerDialog.setHexText(picker, Integer.toHexString(ColorPickerDialog.getColor(picker)));

			picker.updateAlphaBackground();
			return true;
		}
		return false;
	}
}
