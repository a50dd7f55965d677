/*
 * Paints the whole view as one rectangle: white to the hue colour across, multiplied by white to
 * black down. The top-right corner is the pure hue, the top-left white, and the whole bottom edge
 * black.
 */
package com.veltavo.satellite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation (left to right) by brightness (top to bottom) square for the hue in hsv[0].
 */
public class ColorPickerView extends View {
	private final Paint paint = new Paint();
	/**
	 * Hue, saturation, value; onDraw reads only hsv[0], a hue in degrees that starts at 1.
	 */
	final float[] hsv = { 1.f, 1.f, 1.f };

	public ColorPickerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final int hueColor = Color.HSVToColor(new float[] { hsv[0], 1.f, 1.f });
		// Both gradients are rebuilt on every draw from the measured size, so a resize shows on
		// the next draw.
		final Shader brightness = new LinearGradient(0.f, 0.f, 0.f, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		final Shader saturation = new LinearGradient(0.f, 0.f, getMeasuredWidth(), 0.f, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
		// MULTIPLY combines them per pixel: at the top-right, white times hueColor gives hueColor,
		// and anywhere on the bottom row, black gives black.
		paint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight(), paint);
	}
}
