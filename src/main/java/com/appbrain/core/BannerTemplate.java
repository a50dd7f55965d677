/*
 * Renders one banner design on a scale derived from a 320 by 50 reference size. It combines a
 * colored icon, a gradient button and a top-to-bottom background gradient from the template's
 * color scheme, and BannerDesigns.createBanner assembles them.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import app.drawables.ButtonDrawables;

final class BannerTemplate extends BannerRenderer {
   public BannerTemplate() {
      super(true);
   }

   @Override
   public final View createView(Context context, AdTemplate template) {
      DensityScale scale = template.scaleFor(320, 50);
      // Every pixel size in this method passes through this scale, so the design keeps its
      // proportions at any banner size.
      int size = scale.scaleRoundedInt(60.0F);
      int margin = scale.scaleRoundedInt(12.0F);
      ColorScheme colors = template.colors;
      ShapeDrawable icon = BannerDesigns.createIcon(colors.iconColor, scale);
      int buttonStart = colors.buttonStartColor;
      int buttonEnd = colors.buttonEndColor;
      // The button's outline uses a darkened copy of its end color and is one scaled unit wide.
      Drawable buttonBackground = ButtonDrawables.create(buttonStart, buttonEnd, BannerDesigns.darken(buttonEnd), scale.scaleRoundedInt(1.0F), 0.0F);
      GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors.gradientStart, colors.gradientEnd});
      return BannerDesigns.createBanner(context, template, scale, colors, icon, buttonBackground, size, margin, 0, false, false, background);
   }
}
