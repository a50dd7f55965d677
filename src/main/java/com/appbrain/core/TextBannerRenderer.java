/*
 * Builds a text banner: a horizontal row on a top-to-bottom gradient holding a title and a styled
 * button, with every size scaled from a 320 by 50 reference through DensityScale. The title takes
 * 1 minus imageWeight of the row's width and the button takes imageWeight. Two views get identical
 * button styling, one placed in the row and one plain TextView kept outside it, and
 * BannerDesigns.wrapWithButton builds the final RelativeLayout from the row and both views.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.widget.AdTextView;

import app.drawables.ButtonDrawables;
import app.internal.ApiCompat;
import app.internal.NotificationChannelInfo;

final class TextBannerRenderer implements AdViewFactory {
    private final Typeface typeface;
    private final float imageWeight;
    private final float cornerRadius;
    /**
     * Scaled to whole pixels and passed as a size argument to ButtonDrawables.create.
     */
    private final float imageSize;

    TextBannerRenderer(Typeface typeface, float imageWeight, float cornerRadius, float imageSize) {
        this.typeface = typeface;
        this.imageWeight = imageWeight;
        this.cornerRadius = cornerRadius;
        this.imageSize = imageSize;
    }

    /**
     * Gives the view a drawable from the scheme's button start, end and stroke colours with scaled
     * size and corner radius, then applies the button info, 13 scaled text size and equal padding
     * on all sides.
     */
    private void styleButton(TextView view, ButtonInfo buttonInfo, DensityScale scale, int padding) {
        ColorScheme colors = buttonInfo.colors;
        Drawable drawable = ButtonDrawables.create(colors.buttonStartColor, colors.buttonEndColor, colors.buttonStrokeColor, scale.scaleRoundedInt(this.imageSize), scale.scaleRounded(this.cornerRadius));
        ((NotificationChannelInfo) ApiCompat.getInstance()).getClass();
        view.setBackground(drawable);
        BannerDesigns.applyButtonInfo(view, buttonInfo);
        view.setTextSize(scale.scaleValue(13.0f));
        view.setPadding(padding, padding, padding, padding);
    }

    @Override // com.appbrain.core.AdViewFactory
    public final RelativeLayout createLayout(Context context, ButtonInfo buttonInfo) {
        // Scale derived for a 320 by 50 reference size; every dp value below goes through it.
        DensityScale scale = buttonInfo.scaleFor(320, 50);
        int smallMargin = scale.scaleRoundedInt(4.0f);
        int largeMargin = scale.scaleRoundedInt(8.0f);
        AdTextView titleView = new AdTextView(context);
        titleView.setMaxLines(2);
        titleView.setText(buttonInfo.title);
        titleView.setTypeface(this.typeface);
        titleView.setTextSize(scale.scaleValue(13.0f));
        ColorScheme colors = buttonInfo.colors;
        titleView.setTextColor(colors.textColor);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with a weight lets the weights split the row, and -1 fills the row's height;
        // with imageWeight 0.3 the title gets 0.7 of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = 1.0f - this.imageWeight;
        layoutParams.leftMargin = largeMargin;
        layoutParams.rightMargin = largeMargin;
        AdTextView buttonView = new AdTextView(context);
        // Second button-styled view, never added to the row, given to wrapWithButton along with
        // the row's button.
        TextView textView = new TextView(context);
        styleButton(buttonView, buttonInfo, scale, smallMargin);
        styleButton(textView, buttonInfo, scale, smallMargin);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1);
        // The button's height is capped at 70 scaled dp when the banner is taller than that;
        // otherwise it fills the row.
        if (buttonInfo.height > scale.scaleRoundedInt(70.0f)) {
            layoutParams2.height = scale.scaleRoundedInt(70.0f);
        }
        layoutParams2.weight = this.imageWeight;
        layoutParams2.rightMargin = smallMargin;
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors.gradientStart, colors.gradientEnd});
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ((NotificationChannelInfo) ApiCompat.getInstance()).getClass();
        linearLayout.setBackground(gradientDrawable);
        linearLayout.addView(titleView, layoutParams);
        linearLayout.addView(buttonView, layoutParams2);
        // 4 scaled dp of padding above and below the row.
        linearLayout.setPadding(0, smallMargin, 0, smallMargin);
        return BannerDesigns.wrapWithButton(linearLayout, buttonView, textView);
    }
}
