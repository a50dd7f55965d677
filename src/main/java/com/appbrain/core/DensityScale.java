/*
 * Multiplies a dp size by a fixed factor and returns it raw, passed through DensityUtil.scale, or
 * converted with DensityUtil.dpToPx.
 */
package com.appbrain.core;

import app.internal.DensityUtil;

public final class DensityScale {
    private float scale;

    public DensityScale(float f) {
        this.scale = f;
    }

    public final float scaleValue(float f) {
        return f * this.scale;
    }

    public final float scaleRounded(float f) {
        return DensityUtil.scale(f * this.scale);
    }

    public final int scaleRoundedInt(float f) {
        return DensityUtil.dpToPx(f * this.scale);
    }
}
