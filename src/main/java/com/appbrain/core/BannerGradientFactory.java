/*
 * Supplies a vertical linear gradient that spans the drawable's height and ignores its width; the
 * stops at 4% and 80% share one colour, so that band is flat.
 */
package com.appbrain.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class BannerGradientFactory extends ShapeDrawable.ShaderFactory {
    @Override
    public final Shader resize(int width, int height) {
        return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{-14408668, -10000280, -12763586, -12763586, -14408668}, new float[]{0.0f, 0.02f, 0.04f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
