package com.appbrain.core;

import app.internal.DensityUtil;

/**
 * Stands in for the ad SDK's size and colours of a banner view, with the scale of a design drawn
 * for a reference size (in dp): the largest that fits both sides.
 */
class ScaledBounds {
    final int width;
    final int height;
    final ColorScheme colors;

    ScaledBounds(int width, int height, ColorScheme colors) {
        this.width = width;
        this.height = height;
        this.colors = colors;
    }

    final DensityScale scaleFor(int referenceWidth, int referenceHeight) {
        return new DensityScale(Math.min(width / (float) DensityUtil.dpToPx(referenceWidth),
                height / (float) DensityUtil.dpToPx(referenceHeight)));
    }
}
