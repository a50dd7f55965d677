package app.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stands in for the ad SDK's button backgrounds: a top-to-bottom gradient with a stroke and
 * rounded corners.
 */
public final class ButtonDrawables {
    private ButtonDrawables() {
    }

    public static Drawable create(int topColor, int bottomColor, int strokeColor, int strokeWidth,
            float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {topColor, bottomColor});
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
