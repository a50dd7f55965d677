/*
 * Maps a touch in the saturation/brightness square to hsv[1] and hsv[2], then moves the target
 * cursor and refreshes the preview swatch and hex text.
 */
package com.veltavo.satellite.ui;

import android.view.MotionEvent;
import android.view.View;

final class SatBriTouchListener implements View.OnTouchListener {
	final ColorPickerDialog picker;

	SatBriTouchListener(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN
			|| event.getAction() == MotionEvent.ACTION_UP) {

			float x = event.getX();
			float y = event.getY();
			// Clamping to the square's bounds keeps saturation and value within 0 to 1.
			if (x < 0.f) {
				x = 0.f;
			}
			if (x > picker.satBriView.getMeasuredWidth()) {
				x = picker.satBriView.getMeasuredWidth();
			}
			if (y < 0.f) {
				y = 0.f;
			}
			if (y > picker.satBriView.getMeasuredHeight()) {
				y = picker.satBriView.getMeasuredHeight();
			}

			// Saturation grows from left to right and value falls from top to bottom: in a 200 x
			// 200 square, x = 50 and y = 50 give 0.25 and 0.75.
			picker.hsv[1] = 1.f / picker.satBriView.getMeasuredWidth() * x;
			picker.hsv[2] = 1.f - 1.f / picker.satBriView.getMeasuredHeight() * y;

			picker.updateSatBriCursor();
			picker.newColor.setBackgroundColor(ColorPickerDialog.getColor(picker));
			ColorPickerDialog.setHexText(picker, Integer.toHexString(ColorPickerDialog.getColor(picker)));

			if (picker.supportsAlpha) {
				picker.updateAlphaBackground();
			}
			return true;
		}
		return false;
	}
}
