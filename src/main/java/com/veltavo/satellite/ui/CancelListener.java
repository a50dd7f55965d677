/*
 * Cancel handler for the color picker dialog: when the back key or a touch outside dismisses it,
 * no color is applied.
 */
package com.veltavo.satellite.ui;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	final ColorPickerDialog picker;

	CancelListener(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final void onCancel(final DialogInterface dialog) {
		// cancelling does not notify the callback
	}
}
