/*
 * Shades a shape with a white radial glow centered in it, whose alpha falls over five stops to
 * zero at radius w/2; CLAMP keeps everything beyond transparent.
 */
package com.appbrain.core;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class RadialShaderFactory extends ShapeDrawable.ShaderFactory {
  @Override
  public Shader resize(int w, int h) {
    int[] colors = {0xa0ffffff, 0x50ffffff, 0x28ffffff, 0x08ffffff, 0x00ffffff};
    float[] positions = {0f, 0.3f, 0.56f, 0.82f, 1f};
    return new RadialGradient(w / 2, h / 2, w / 2f, colors, positions, Shader.TileMode.CLAMP);
  }
}
