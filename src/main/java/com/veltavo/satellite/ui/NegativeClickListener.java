/*
 * Handler for the picker's Cancel button; the dialog closes by itself and the chosen color is
 * dropped.
 */
package com.veltavo.satellite.ui;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog picker;

	NegativeClickListener(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		// cancelling does not notify the callback
	}
}
