package com.appbrain.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the ad SDK's banner decoration: a translucent oval in the scheme's button colour,
 * centred at (centerX, centerY), of the given size plus the extra width and height on each side.
 */
final class DecorationDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval;

    DecorationDrawable(ColorScheme colors, int extraWidth, int extraHeight, int centerX,
            int centerY, int width, int height) {
        paint.setColor(colors.buttonEndColor);
        paint.setAlpha(0x40);
        oval = new RectF(centerX - width / 2f - extraWidth, centerY - height - extraHeight,
                centerX + width / 2f + extraWidth, centerY + height + extraHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(oval, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
