/*
 * Positions the picker cursors once the dialog's views are laid out and their measured sizes are
 * known.
 */
package com.veltavo.satellite.ui;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View root;
	final ColorPickerDialog picker;

	LayoutListener(final ColorPickerDialog picker, final View root) {
		this.picker = picker;
		this.root = root;
	}

	public final void onGlobalLayout() {
		picker.updateHueCursor();
		if (picker.supportsAlpha) {
			picker.updateAlphaCursor();
		}
		picker.updateSatBriCursor();
		if (picker.supportsAlpha) {
			picker.updateAlphaBackground();
		}
		// Removing itself after the first layout means later layout passes do not move the
		// cursors; the touch and hex handlers keep them current after that.
		root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
