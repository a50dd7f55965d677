/*
 * Color picker dialog built from an inflated layout with a hue bar, a saturation/brightness
 * square, old and new swatches and a hex field. The color lives in the shared hsv array plus
 * alpha. Touch listeners and the hex watcher write that state, then call the update methods to
 * move cursors and refresh the swatch and text. Placing a cursor needs measured sizes, so the
 * first placement waits for LayoutListener. OK reports getColor to the callback; Cancel or
 * dismissal reports nothing.
 */
package com.veltavo.satellite.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavo.satellite.R;
import globe.ColorCallback;

/**
 * A class to host the color picker dialog.
 */
public final class ColorPickerDialog {
	final AlertDialog dialog;
	final ColorCallback listener;
	final ImageView target;
	final ImageView cursor;
	final ImageView alphaCursor;
	final ImageView alphaCheckered;
	final ViewGroup viewContainer;
	final View alphaOverlay;
	final View oldColor;
	final View newColor;
	final View hueView;
	final ColorPickerView satBriView;
	final TextView hexText;
	/**
	 * Alpha channel from 0 to 255; the constructor and hex parsing always force it to 255.
	 */
	int alpha;

	/**
	 * Hue in degrees from 0 up to 360, saturation and value from 0 to 1; whenever the hue changes
	 * it is copied into satBriView.hsv[0].
	 */
	final float[] hsv = new float[3];
	/**
	 * While false, HexTextWatcher ignores edits, so code can fill the field without it being
	 * parsed again.
	 */
	boolean updatingText = true;
	// the alpha controls are disabled
	final boolean supportsAlpha = false;
	TextWatcher textWatcher = new HexTextWatcher(this);

	/**
	 * @param context
	 *            The context.
	 * @param color
	 *            The initial color to set.
	 * @param listener
	 *            A callback for selecting a color.
	 */
	public ColorPickerDialog(final Context context, final int color, final ColorCallback listener) {
		this.listener = listener;
		// ORing 0xff000000 drops any incoming alpha and makes the color opaque: 0x123456 becomes
		// 0xff123456.
		final int colorWAlpha = 0xff000000 | color;
		Color.colorToHSV(colorWAlpha, hsv);
		alpha = Color.alpha(colorWAlpha);

		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.ambilwarna_dialog, null);
		hueView = view.findViewById(R.id.ambilwarna_viewHue);
		satBriView = view.findViewById(R.id.ambilwarna_viewSatBri);
		cursor = view.findViewById(R.id.ambilwarna_cursor);
		oldColor = view.findViewById(R.id.ambilwarna_oldColor);
		newColor = view.findViewById(R.id.ambilwarna_newColor);
		target = view.findViewById(R.id.ambilwarna_target);
		viewContainer = view.findViewById(R.id.ambilwarna_viewContainer);
		alphaOverlay = view.findViewById(R.id.ambilwarna_overlay);
		alphaCursor = view.findViewById(R.id.ambilwarna_alphaCursor);
		alphaCheckered = view.findViewById(R.id.ambilwarna_alphaCheckered);
		hexText = view.findViewById(R.id.hexcode);
		hexText.addTextChangedListener(textWatcher);

		// hide the alpha controls
		alphaOverlay.setVisibility(View.GONE);
		alphaCursor.setVisibility(View.GONE);
		alphaCheckered.setVisibility(View.GONE);

		// setup initial view state
		satBriView.hsv[0] = hsv[0];
		satBriView.invalidate();
		oldColor.setBackgroundColor(colorWAlpha);
		newColor.setBackgroundColor(colorWAlpha);
		// & binds tighter than |, so this is (rgb & 0xffffff) | (alpha << 24); alpha 255 with pure
		// red gives "ffff0000".
		final String hex = Integer.toHexString(Color.HSVToColor(hsv) & 0x00ffffff | alpha << 24);
		updatingText = false;
		hexText.setText(hex);
		updatingText = true;
		hueView.setOnTouchListener(new HueTouchListener(this));
		satBriView.setOnTouchListener(new SatBriTouchListener(this));

		// setup dialog structure
		dialog = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, new PositiveClickListener(this))
			.setNegativeButton(android.R.string.cancel, new NegativeClickListener(this)).setOnCancelListener(new CancelListener(this)).create();
		dialog.setView(view, 0, 0, 0, 0);

		// Add a global layout listener and update all cursors when the layout is updated
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
	}

	/**
	 * Parses hex text into hsv and alpha and moves each cursor to match. Bad text, including an
	 * empty field, throws in parseLong before any state changes; the catch swallows it and the
	 * previous color stays.
	 */
	static void setColorFromHex(final ColorPickerDialog picker, final String hex) {
		final float[] hsv = picker.hsv;
		try {
			int colorWAlpha = (int) Long.parseLong(hex, 16);
			// Eight digits such as "00ff0000" overflow int; the cast keeps the low 32 bits, and
			// this OR still makes the result opaque red.
			colorWAlpha |= 0xff000000;
			Color.colorToHSV(colorWAlpha, hsv);
			picker.alpha = Color.alpha(colorWAlpha);
			picker.newColor.setBackgroundColor(colorWAlpha);
			picker.updateHueCursor();
			picker.updateSatBriCursor();
			picker.updateAlphaCursor();

			picker.satBriView.hsv[0] = hsv[0];
			picker.satBriView.invalidate();
		} catch (final Exception e) {
			// fail safely
		}
	}

	/**
	 * Puts alpha in the top byte over the RGB from hsv: alpha 255 with hsv {120, 1, 1} returns
	 * 0xff00ff00.
	 */
	static int getColor(final ColorPickerDialog picker) {
		return picker.alpha << 24 | Color.HSVToColor(picker.hsv) & 0x00ffffff;
	}

	/**
	 * Clears updatingText around the write so HexTextWatcher does not parse the text straight back
	 * into hsv.
	 */
	static void setHexText(final ColorPickerDialog picker, final String hexText) {
		picker.updatingText = false;
		picker.hexText.setText(hexText);
		picker.updatingText = true;
	}

	/**
	 * Paints the alpha strip as a top-to-bottom gradient from the current opaque color to
	 * transparent, then raises it and its cursor above the other views.
	 */
	final void updateAlphaBackground() {
		final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.HSVToColor(hsv), 0 });
		alphaOverlay.setBackgroundDrawable(gradient);
		alphaOverlay.bringToFront();
		alphaCursor.bringToFront();
	}

	protected final void updateAlphaCursor() {
		final float y = alphaCheckered.getMeasuredHeight() - alpha * alphaCheckered.getMeasuredHeight() / 255.f;
		float newY = y;
		if (newY > 100.f) {
			newY -= 4;
		}

		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alphaCursor.getLayoutParams();
		layoutParams.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(alphaCursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
		layoutParams.topMargin = (int) (alphaCheckered.getTop() + newY - Math.floor(alphaCursor.getMeasuredHeight() / 2));
		alphaCursor.setLayoutParams(layoutParams);
		alphaCursor.bringToFront();
	}

	protected final void updateHueCursor() {
		// Reverses the hue touch mapping: on a 300 px bar, hue 90 gives y = 225, which the 4 px
		// nudge below turns into 221.
		float y = hueView.getMeasuredHeight() - hsv[0] * hueView.getMeasuredHeight() / 360.f;
		// Hue 0 would sit at the bottom; it is moved to the top, where HueTouchListener also
		// produces 0.
		if (y == hueView.getMeasuredHeight()) {
			y = 0.f;
		}
		float newY = y;
		if (newY > 100.f) {
			newY -= 4;
		}

		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
		layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
		layoutParams.topMargin = (int) (hueView.getTop() + newY - Math.floor(cursor.getMeasuredHeight() / 2));
		cursor.setLayoutParams(layoutParams);
		cursor.bringToFront();
	}

	protected final void updateSatBriCursor() {
		// Reverses SatBriTouchListener: saturation 0.25 and value 0.75 in a 200 px square put the
		// target at (50, 50) inside it.
		final float x = hsv[1] * satBriView.getMeasuredWidth();
		final float y = (1.f - hsv[2]) * satBriView.getMeasuredHeight();

		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
		layoutParams.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2));
		layoutParams.topMargin = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2));
		target.setLayoutParams(layoutParams);

		// Raising the target, then the alpha cursor, then the hue cursor leaves the hue cursor
		// drawn on top.
		target.bringToFront();
		alphaCursor.bringToFront();
		cursor.bringToFront();
	}

	/**
	 * Show the dialog.
	 */
	public final void show() {
		dialog.show();
	}
}
