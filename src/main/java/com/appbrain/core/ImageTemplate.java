/*
 * Renders a tall ad card on a scale derived from a 100 by 200 reference size. The card stacks an
 * app icon loaded by the template's name, a centered title, and a bottom strip holding an icon
 * badge. The badge sits on a button-style background and carries the request's click listener. The
 * three parts sit in a vertical LinearLayout with a gradient background. A click on the container
 * goes to a MarginToggleListener built from the badge's margins and a LayoutToggler.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import ui.LayoutToggler;
import app.drawables.ButtonDrawables;
import app.internal.DensityUtil;
import app.internal.ImageLoader;
import com.appbrain.widget.AdTextView;

final class ImageTemplate extends BannerRenderer {
    public ImageTemplate() {
        super(true);
    }

    @Override
    protected final View createView(Context context, AdTemplate template) {
        DensityScale scale = template.scaleFor(100, 200);
        // The small margin is used around the icon and on the sides, and the larger one separates
        // the title from the strip.
        int margin = scale.scaleRoundedInt(4.0F);
        int maxMargin = scale.scaleRoundedInt(8.0F);

        ImageView iconView = new ImageView(context);
        ImageLoader.getInstance().load(iconView, template.name);

        // The icon side is the smallest of a third of the height, half the width and 50 dp.
        // Example: for 300 by 600 px where 50 dp is 100 px, this gives min(200, min(150, 100)) =
        // 100 px.
        int maxSize = Math.min(
                template.height / 3,
                Math.min(template.width / 2, DensityUtil.dpToPx(50.0F))
        );
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(maxSize, maxSize);
        iconLayoutParams.leftMargin = iconLayoutParams.topMargin = iconLayoutParams.rightMargin = margin;
        // The bottom margin is larger than the other three, which puts a gap between the icon and
        // the title.
        iconLayoutParams.bottomMargin = scale.scaleRoundedInt(16.0F);

        AdTextView titleView = new AdTextView(context);
        titleView.setText(template.request.title);
        // Cards no wider than 90 dp allow five title lines instead of four, because narrow text
        // wraps more.
        titleView.setMaxLines(template.width > DensityUtil.dpToPx(90.0F) ? 4 : 5);
        titleView.setTypeface(Typeface.SANS_SERIF);
        titleView.setTextSize(scale.scaleValue(16.0F));
        ColorScheme style = template.colors;
        titleView.setTextColor(style.textColor);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        titleLayoutParams.leftMargin = titleLayoutParams.rightMargin = margin;
        titleLayoutParams.bottomMargin = maxMargin;
        // A weight of 1 gives the title the height left over between the icon and the fixed-height
        // strip.
        titleLayoutParams.weight = 1.0F;

        int iconPadding = scale.scaleRoundedInt(8.0F);
        ImageView iconBadge = new ImageView(context);
        iconBadge.setImageDrawable(BannerDesigns.createIcon(style.iconColor, scale));
        iconBadge.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        Drawable background = ButtonDrawables.create(
                style.buttonStartColor,
                style.buttonEndColor,
                BannerDesigns.darken(style.buttonEndColor),
                scale.scaleRoundedInt(1.0F),
                0.0F
        );
        iconBadge.setBackground(background);
        iconBadge.setOnClickListener(template.request.clickListener);

        // The badge fills the strip apart from its margins, and it has the larger margin at the
        // top.
        FrameLayout.LayoutParams badgeLayout = new FrameLayout.LayoutParams(-1, -1);
        badgeLayout.gravity = Gravity.BOTTOM;
        badgeLayout.setMargins(margin, maxMargin, margin, margin);
        FrameLayout badgeContainer = new FrameLayout(context);
        badgeContainer.addView(iconBadge, badgeLayout);

        // The strip matches the parent's width and is a fixed 60 scaled units tall.
        LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(-1, scale.scaleRoundedInt(60.0F));
        containerLayout.gravity = Gravity.BOTTOM;

        GradientDrawable containerBackground = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{style.gradientStart, style.gradientEnd}
        );
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackground(containerBackground);
        container.addView(iconView, iconLayoutParams);
        container.addView(titleView, titleLayoutParams);
        container.addView(badgeContainer, containerLayout);

        // This must run after addView. The params read back are the badgeLayout object set there,
        // so the cast works and the margins are margin, maxMargin, margin and margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iconBadge.getLayoutParams();
        container.setOnClickListener(new MarginToggleListener(
                iconBadge,
                new LayoutToggler(null),
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
        ));

        return container;
    }
}
