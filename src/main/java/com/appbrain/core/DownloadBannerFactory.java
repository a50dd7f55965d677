/*
 * Builds a banner whose image is a downward arrow drawn as a path and tinted with the scheme's
 * text color, over a top-to-bottom gradient background, with a gradient call-to-action button. All
 * sizes are scaled from a 320x50 template through DensityScale, and BannerDesigns.createBanner
 * assembles the final view.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.View;
import app.drawables.ButtonDrawables;

/**
 * Creates banners with a download arrow.
 */
final class DownloadBannerFactory extends BannerRenderer {

  DownloadBannerFactory() {
    super(false);
  }

  @Override
  public final View createView(Context context, AdTemplate template) {
    DensityScale ds = template.scaleFor(320, 50);
    ColorScheme style = new ColorScheme();
    int bannerWidth = ds.scaleRoundedInt(50);
    int imgPadding = ds.scaleRoundedInt(4);
    int ctaPadding = ds.scaleRoundedInt(4);
    int titleColor = style.textColor;

    // Arrow pointing down.
    Path path = new Path();
    // The path coordinates lie in a 38 by 38 box, which is the PathShape's standard size. The
    // drawable scales that box to its bounds, whose intrinsic size is set to 48 scaled units.
    path.moveTo(14, 7);
    path.lineTo(23, 7);
    path.lineTo(23, 19);
    path.lineTo(29, 19);
    path.lineTo(19, 30);
    path.lineTo(9, 19);
    path.lineTo(14, 19);
    path.close();

    ShapeDrawable shape38x38 = new ShapeDrawable(new PathShape(path, 38, 38));
    shape38x38.setIntrinsicHeight(ds.scaleRoundedInt(48));
    shape38x38.setIntrinsicWidth(ds.scaleRoundedInt(48));
    shape38x38.getPaint().setColor(titleColor);

    // The button's border color is a darkened copy of its end color, with a border width of 1
    // scaled unit.
    Drawable ctaBackground = ButtonDrawables.create(style.buttonStartColor, style.buttonEndColor,
        BannerDesigns.darken(style.buttonEndColor), ds.scaleRoundedInt(1), 0);

    GradientDrawable linearGradient = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
            style.gradientStart, style.gradientEnd});

    View view = BannerDesigns.createBanner(context, template, ds, style,
        shape38x38, ctaBackground, bannerWidth, imgPadding, ctaPadding,
        true, true, linearGradient);
    return view;
  }
}
