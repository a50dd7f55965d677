/*
 * Watches the hex field and passes each finished edit to setColorFromHex, which parses it into the
 * picker's color.
 */
package com.veltavo.satellite.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class HexTextWatcher implements TextWatcher {
	final ColorPickerDialog picker;

	HexTextWatcher(final ColorPickerDialog picker) {
		this.picker = picker;
	}

	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	public final void afterTextChanged(final Editable s) {
		// updatingText is false while the constructor or setHexText fills the field, so
		// touch-driven text does not loop back into parsing.
		if (picker.updatingText) {
			ColorPickerDialog.setColorFromHex(picker, s.toString());
		}
	}
}
