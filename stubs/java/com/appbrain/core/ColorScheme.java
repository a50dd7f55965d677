package com.appbrain.core;

import android.graphics.Color;

/**
 * Stands in for the ad SDK's banner colour scheme: a background gradient, a button gradient with
 * its stroke, the text colour and the icon colour. The default scheme is dark grey with a green
 * button.
 */
final class ColorScheme {
    final int gradientStart;
    final int gradientEnd;
    final int buttonStartColor;
    final int buttonEndColor;
    final int buttonStrokeColor;
    final int textColor;
    final int iconColor;

    ColorScheme() {
        this(0xFF424242, 0xFF43A047, Color.WHITE);
    }

    /** A scheme from a background and a button colour; lighter tops, darker strokes. */
    ColorScheme(int background, int button, int text) {
        gradientStart = lighten(background);
        gradientEnd = background;
        buttonStartColor = lighten(button);
        buttonEndColor = button;
        buttonStrokeColor = BannerDesigns.darken(button);
        textColor = text;
        iconColor = text;
    }

    private static int lighten(int color) {
        return Color.rgb((Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2,
                (Color.blue(color) + 255) / 2);
    }
}
