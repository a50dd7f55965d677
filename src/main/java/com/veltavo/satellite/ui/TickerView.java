/*
 * Custom view that scrolls a line of glyphs: setTicker supplies a message, setSatellites adds
 * captions for each satellite, and each advance() call moves the line one step and redraws it.
 * onMeasure sets homeOffset from the view size. onDraw sends scrollOffset back to homeOffset when
 * no drawn glyph reports scrolling, which starts the line over. Selecting a satellite hides the
 * message and shows only that satellite's path caption.
 */
package com.veltavo.satellite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.veltavo.satellite.Satellite;
import ticker.TickerFont;

/**
 * Scrolling ticker that draws a text message followed by satellite captions as glyphs, moved one step
 * per advance().
 */
public class TickerView extends View {
	public static final int BACKGROUND_COLOR = Color.parseColor("#BB000000");
	/**
	 * Glyph bitmaps of the current message from TickerFont.toGlyphs; while this is null, onDraw
	 * draws nothing.
	 */
	boolean[][][] bitmaps;
	Satellite[] satellites;
	/**
	 * homeOffset is where scrolling starts and is set in onMeasure; advance() decrements
	 * scrollOffset, which is passed to every drawGlyph call.
	 */
	int homeOffset, scrollOffset = 0;
	int cellSize = -1;
	private TickerFont renderer = new TickerFont();
	/**
	 * Mode set by setTicker; mode 2 leaves out the satellite captions.
	 */
	int mode;
	/**
	 * Index into satellites of the selected entry, or -1 for none.
	 */
	int selected = -1;

	public TickerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		new Handler();
	}

	public final void setTicker(String text, final int mode) {
		this.mode = mode;
		bitmaps = TickerFont.toGlyphs(text);
		scrollOffset = homeOffset;
	}

	public final void setSatellites(final Satellite[] satellites) {
		this.satellites = satellites;
		scrollOffset = homeOffset;
	}

	public final void selectSatellite(final int sat) {
		this.selected = sat;
		// restart scrolling from the middle
		scrollOffset = homeOffset / 2;
	}

	public final void advance() {
		scrollOffset--;
		invalidate();
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		// Counts glyph slots across the message and captions, so each glyph is drawn one slot
		// after the one before.
		int offset = 0;
		// scrolling turns true at the first glyph that drawGlyph reports true for; hasScrolled
		// turns true at the first false after that, which ends the satellite loop early.
		boolean scrolling = false;
		boolean hasScrolled = false;

		// Any exception, such as selected lying past the end of satellites, is swallowed, so a bad
		// frame is drawn in part and does not crash.
		try {
			if (bitmaps == null) {
				return;
			}

			if (selected < 0) {
				for (int i = 0; i < bitmaps.length; i++) {
					boolean isScrolling = renderer.drawGlyph(-1, bitmaps[i], canvas, scrollOffset, offset++);
					if (!scrolling && isScrolling) {
						scrolling = true;
					}
					if (scrolling && !hasScrolled && !isScrolling) {
						hasScrolled = true;
					}
				}
			}

			if (satellites != null && mode != 2) {
				if (selected < 0) {
					for (int i = 0; i < satellites.length; i++) {
						renderer.drawGlyph(-1, TickerFont.space, canvas, scrollOffset, offset++);
						renderer.drawGlyph(-1, TickerFont.separator, canvas, scrollOffset, offset++);
						renderer.drawGlyph(-1, TickerFont.space, canvas, scrollOffset, offset++);
						final boolean[][][] path = satellites[i].getAltitudeCaption();
						final int footprintColor = satellites[i].getFootprint().rgb;
						for (int k = 0; k < path.length; k++) {
							boolean isScrolling = renderer.drawGlyph(footprintColor, path[k], canvas, scrollOffset, offset++);
							if (!scrolling && isScrolling) {
								scrolling = true;
							}
							if (scrolling && !hasScrolled && !isScrolling) {
								hasScrolled = true;
							}
						}
						// At most 12 satellites are drawn: the check runs after index i is drawn,
						// so i = 11 is the last one.
						if (i > 10 || hasScrolled) {
							break;
						}
					}
				} else {
					renderer.drawGlyph(-1, TickerFont.space, canvas, scrollOffset, offset++);
					// With a selection the message is skipped and only that satellite's
					// path caption is drawn.
					final boolean[][][] path = satellites[selected].getPathCaption();
					final int footprintColor = satellites[selected].getFootprint().rgb;
					for (int i = 0; i < path.length; i++) {
						boolean isScrolling = renderer.drawGlyph(footprintColor, path[i], canvas, scrollOffset, offset++);
						if (!scrolling && isScrolling) {
							scrolling = true;
						}
						if (scrolling && !hasScrolled && !isScrolling) {
							hasScrolled = true;
						}
					}
				}
			}

			// If no glyph returned true, the ticker starts over from homeOffset.
			if (!scrolling) {
				scrollOffset = homeOffset;
			}
		} catch (final Exception e) {
			// don't crash onDraw()
		}
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Uses the spec sizes whatever the measure mode is, then lays out the font for them with
		// cellSize, which is still -1 from its initializer.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
		setBackgroundColor(BACKGROUND_COLOR);
		
		homeOffset = renderer.layout(height, width, cellSize);
		scrollOffset = homeOffset;
	}
}
