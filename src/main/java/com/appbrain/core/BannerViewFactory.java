/*
 * Builds one banner view by scaling fixed sizes to the template and passing prepared drawables to
 * BannerDesigns.createBanner. The icon background comes from the colour scheme. The main button
 * uses a radially shaded rectangle wrapped in a state list. A rectangle with the vertical banner
 * gradient is passed as the last drawable.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import graphics.StateDrawableFactory;

final class BannerViewFactory extends BannerRenderer {

    @Override
    public final View createView(Context context, AdTemplate adTemplate) {
        // Scale is derived against a 320 by 50 reference size; the 50 and 12 below are in that
        // reference unit and are rounded after scaling.
        DensityScale densityScale = adTemplate.scaleFor(320, 50);

        ColorScheme style = new ColorScheme();

        int imageSize = densityScale.scaleRoundedInt(50.0f);
        int radius = densityScale.scaleRoundedInt(12.0f);
        ShapeDrawable background = BannerDesigns.createIcon(style.iconColor, densityScale);
        ShapeDrawable mainButtonBackground = new ShapeDrawable(new RectShape());
        mainButtonBackground.setShaderFactory(new RadialShaderFactory());
        StateListDrawable mainButtonBg = StateDrawableFactory.createStateList(mainButtonBackground);
        ShapeDrawable clickOverlay = new ShapeDrawable(new RectShape());
        clickOverlay.setShaderFactory(new BannerGradientFactory());

        return BannerDesigns.createBanner(
                context,
                adTemplate,
                densityScale,
                style,
                background,
                mainButtonBg,
                imageSize,
                radius,
                0,
                false,
                true,
                clickOverlay);
    }

    BannerViewFactory() {
        super(false);
    }
}
