/*
 * Draws a right-pointing chevron stroked in the button's text color, plus a copy shifted one
 * bounds-width to the right. The copy is only built in onBoundsChange, so before bounds are set
 * just one chevron shows.
 */
package com.appbrain.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A simple arrow, pointing to the right.
final class ArrowDrawable extends Drawable {
  private final Path path = new Path();
  private final Path outline = new Path();
  private final Paint paint = new Paint();

  /**
   * The chevron runs from its upper-left end to the tip at (endX, midY) and back down; for endX
   * 20, rad 6 and midY 10 that is (14,4), (20,10), (14,16).
   */
  ArrowDrawable(ButtonInfo buttonInfo, int strokeWidth, int endX, int rad, int midY) {
    paint.setColor(buttonInfo.colors.textColor);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStyle(Paint.Style.STROKE);
    path.moveTo(endX - rad, midY - rad);
    path.lineTo(endX, midY);
    path.lineTo(endX - rad, midY + rad);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
    canvas.drawPath(outline, paint);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // Second copy of the arrow, shifted right by the width of the bounds.
    path.offset(bounds.width(), 0, outline);
  }
}
