/*
 * Builds a text-only banner: a centered vertical LinearLayout holding the ad title and a button,
 * over a layered background of a top-to-bottom gradient and a DecorationDrawable. Sizes, margins
 * and text sizes come from a DensityScale derived from the ButtonInfo. Two buttons get identical
 * styling: a placeholder placed in the layout and a separate visible one, and both are handed with
 * the layout to BannerDesigns.wrapWithButton.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawables.ButtonDrawables;
import app.internal.ApiCompat;
import app.internal.DensityUtil;

/**
 * Creates a banner with just text and a button.
 */
final class TextAdViewFactory implements AdViewFactory {

  /**
   * Gives a button the scheme's start, end and stroke colors as its background, applies the
   * ButtonInfo, then sets text size 13 and padding of 4 horizontally and 8 vertically, all scaled.
   */
  private static void styleButton(TextView button,
      ButtonInfo buttonInfo, DensityScale scale) {
    ColorScheme colors = buttonInfo.colors;
    Drawable buttonBackground = ButtonDrawables.create(colors.buttonStartColor,
        colors.buttonEndColor, colors.buttonStrokeColor, scale.scaleRoundedInt(2), 0);
    ApiCompat.getInstance().getClass();
    button.setBackground(buttonBackground);
    BannerDesigns.applyButtonInfo(button, buttonInfo);
    button.setTextSize(scale.scaleValue(13));
    int smallMargin = scale.scaleRoundedInt(4);
    int largeMargin = scale.scaleRoundedInt(8);
    button.setPadding(smallMargin, largeMargin, smallMargin, largeMargin);
  }

  @Override
  public final RelativeLayout createLayout(Context context, ButtonInfo buttonInfo) {
    // Scale computed by ScaledBounds against the reference values 100 and 200; every size below
    // passes through it.
    DensityScale scale = buttonInfo.scaleFor(100, 200);
    int smallMargin = scale.scaleRoundedInt(4);

    // Create the text
    com.appbrain.widget.AdTextView textView = new com.appbrain.widget.AdTextView(context);
    textView.setText(buttonInfo.title);
    // Use 4 lines if the ad is wider than 90dp, else 5.
    int thresholdWidth = DensityUtil.dpToPx(90);
    // The 90dp threshold is converted to pixels, so buttonInfo.width is compared as a pixel width.
    textView.setMaxLines(buttonInfo.width > thresholdWidth ? 4 : 5);
    textView.setTypeface(Typeface.SANS_SERIF);
    textView.setTextSize(scale.scaleValue(16));
    textView.setTextColor(buttonInfo.colors.textColor);
    textView.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.leftMargin = smallMargin;
    params.rightMargin = smallMargin;
    // The scaled bottom margin of 20 separates the title from the button beneath it.
    params.bottomMargin = scale.scaleRoundedInt(20);

    // Create the button
    com.appbrain.widget.AdTextView dummyButton = new com.appbrain.widget.AdTextView(context);
    TextView visibleButton = new TextView(context);
    styleButton(dummyButton, buttonInfo, scale);
    styleButton(visibleButton, buttonInfo, scale);
    // Only the visible button is capped at 3 lines; the placeholder keeps no such limit.
    visibleButton.setMaxLines(3);
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params2.gravity = Gravity.CENTER;
    params2.leftMargin = smallMargin;
    params2.rightMargin = smallMargin;

    // Create the background for the layout
    int width = buttonInfo.width;
    ColorScheme colors = buttonInfo.colors;
    // The decoration gets scaled 40 and 40, the horizontal midpoint width / 2, a negative scaled
    // 7, the full width and scaled 33; for example a width of 300 gives a midpoint of 150.
    Drawable background = new DecorationDrawable(colors,
        scale.scaleRoundedInt(40), scale.scaleRoundedInt(40),
        width / 2, -scale.scaleRoundedInt(7), width, scale.scaleRoundedInt(33));
    Drawable gradient = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
        colors.gradientStart, colors.gradientEnd});

    // Layer order draws the gradient first and the decoration on top of it.
    LayerDrawable layerDrawable = new LayerDrawable(
        new Drawable[] {gradient, background});

    // Pack it all into one Linearlayout
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    ApiCompat.getInstance().getClass();
    layout.setBackground(layerDrawable);
    layout.addView(textView, params);
    // Only the placeholder joins the layout; the visible button goes to wrapWithButton separately.
    layout.addView(dummyButton, params2);
    return BannerDesigns.wrapWithButton(layout, dummyButton, visibleButton);
  }
}
