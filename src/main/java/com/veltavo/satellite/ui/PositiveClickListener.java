/*
 * Handler for the picker's OK button: it reports the current color from getColor, alpha included,
 * to the dialog's callback when one was given.
 */
package com.veltavo.satellite.ui;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog picker;

	PositiveClickListener(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (picker.listener != null) {
			picker.listener.onColorSelected(ColorPickerDialog.getColor(picker));
		}
	}
}
