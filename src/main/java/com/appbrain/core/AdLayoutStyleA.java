/*
 * Arranges one shared set of ad views into one of two vertical LinearLayouts, with every size
 * converted through DensityUtil.dpToPx. buildLayout places an icon column beside a left-aligned
 * text column, then the price and footer below. buildCompactLayout stacks every view in one
 * centered column. Both methods add the same view objects from AdLayoutViews to new parents, and
 * Android lets a view have only one parent, so the views must be detached from one layout before
 * another is built from them.
 */
package com.appbrain.core;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import app.internal.DensityUtil;

/**
 * Creates the layouts for an ad view.
 */
public final class AdLayoutStyleA implements LayoutStrategy {
  /**
   * Builds the tree: outer vertical layout, then mainRow (leftSide with icon over rating, then
   * infoColumn), then price, then footer. The outer layout has 8dp padding on every side.
   */
  @Override
  public final LinearLayout buildLayout(
      ContextThemeWrapper wrapper, AdLayoutViews views) {
    int padding = DensityUtil.dpToPx(8);
    LinearLayout layout = new LinearLayout(wrapper);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(padding, padding, padding, padding);
    // The main row and its contents span the full inner width of the outer layout.
    LayoutParams parentParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    // Row with the icon column and the text column.
    LinearLayout mainRow = new LinearLayout(wrapper);
    mainRow.setOrientation(LinearLayout.HORIZONTAL);
    // Used for leftSide, so the icon column is only as wide as its content, the 112dp icon, and
    // infoColumn gets the rest.
    LayoutParams mainRowParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // The left side (icon view + rating view)
    LinearLayout leftSide = new LinearLayout(wrapper);
    leftSide.setOrientation(LinearLayout.VERTICAL);
    // The icon is a fixed square with an 8dp gap below it, separating it from the rating.
    int floatingIconSize = DensityUtil.dpToPx(112);
    int floatingIconMargin = DensityUtil.dpToPx(8);
    LayoutParams imageViewParams =
        new LayoutParams(floatingIconSize, floatingIconSize);
    imageViewParams.bottomMargin = floatingIconMargin;
    leftSide.addView(views.iconView, imageViewParams);
    LayoutParams bodyViewParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // In the vertical leftSide, this centers the rating under the icon.
    bodyViewParams.gravity = Gravity.CENTER_HORIZONTAL;
    leftSide.addView(views.ratingView, bodyViewParams);
    mainRow.addView(leftSide, mainRowParams);

    // The text fields
    LayoutParams infoColumnParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // infoColumn fills the width that leftSide leaves over, and this 16dp left margin separates
    // the text from the icon.
    infoColumnParams.leftMargin = DensityUtil.dpToPx(16);
    LinearLayout infoColumn = new LinearLayout(wrapper);
    infoColumn.setOrientation(LinearLayout.VERTICAL);
    LayoutParams centerColumnParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    LinearLayout headlineWithCta = new LinearLayout(wrapper);
    headlineWithCta.setOrientation(LinearLayout.HORIZONTAL);

    // Width 0 with weight 1 gives the headline all of the row width that the wrap-content
    // call-to-action leaves. A long headline therefore wraps instead of pushing the button out of
    // the row.
    LayoutParams headlineParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    headlineParams.weight = 1;
    headlineWithCta.addView(views.headlineView, headlineParams);
    LayoutParams ctaParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    headlineWithCta.addView(views.ctaView, ctaParams);
    infoColumn.addView(headlineWithCta, centerColumnParams);
    LayoutParams subtitleParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The 16dp gaps below the body and below the category (set further down) split the text into
    // body, advertiser with category, and advertisement label.
    subtitleParams.bottomMargin = DensityUtil.dpToPx(16);
    infoColumn.addView(views.bodyView, subtitleParams);
    LayoutParams advertiserViewParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    infoColumn.addView(views.advertiserView, advertiserViewParams);
    LayoutParams categoryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    categoryParams.bottomMargin = DensityUtil.dpToPx(16);
    infoColumn.addView(views.categoryView, categoryParams);
    LayoutParams advertisementParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    infoColumn.addView(views.advertisementView, advertisementParams);
    mainRow.addView(infoColumn, infoColumnParams);

    // Put everything in the parent layout.
    layout.addView(mainRow, parentParams);
    LayoutParams priceParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    priceParams.bottomMargin = DensityUtil.dpToPx(26);
    // Centered under the main row, with 26dp of space before the footer.
    priceParams.gravity = Gravity.CENTER_HORIZONTAL;
    layout.addView(views.priceView, priceParams);
    LayoutParams inCountryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    inCountryParams.topMargin = DensityUtil.dpToPx(8);
    layout.addView(views.footerView, inCountryParams);

    return layout;
  }

  /**
   * Stacks the views in this order: call-to-action, price, headline, body, icon, advertiser,
   * category, rating, advertisement label, footer.
   */
  @Override
  public final LinearLayout buildCompactLayout(
      ContextThemeWrapper wrapper, AdLayoutViews views) {
    LinearLayout layout = new LinearLayout(wrapper);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Centers only children narrower than the layout, such as price, icon and rating. Full-width
    // text views need their own text gravity, which is set on each below.
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    int padding = DensityUtil.dpToPx(8);
    layout.setPadding(padding, padding, padding, padding);

    LayoutParams ctaParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // A child's own gravity overrides the parent's centering, so the call-to-action sits at the
    // right edge.
    ctaParams.gravity = Gravity.RIGHT;
    layout.addView(views.ctaView, ctaParams);
    LayoutParams priceParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    priceParams.bottomMargin = DensityUtil.dpToPx(26);
    layout.addView(views.priceView, priceParams);
    LayoutParams headlineParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    headlineParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        0);
    layout.addView(views.headlineView, headlineParams);
    // This sets gravity on the shared view itself, not on its params. It stays in effect wherever
    // the view is placed next, and buildLayout sets no text gravity of its own.
    views.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams bodyParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    bodyParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(16));
    layout.addView(views.bodyView, bodyParams);
    views.bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
    int floatingIconSize = DensityUtil.dpToPx(112);
    // Here the icon has 16dp below it, not 8dp as in buildLayout, because it is followed by text
    // rather than by the rating.
    int floatingIconMargin = DensityUtil.dpToPx(16);
    LayoutParams imageViewParams =
        new LayoutParams(floatingIconSize, floatingIconSize);
    imageViewParams.bottomMargin = floatingIconMargin;
    layout.addView(views.iconView, imageViewParams);
    LayoutParams advertiserViewParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    advertiserViewParams.setMargins(DensityUtil.dpToPx(16), 0,
        DensityUtil.dpToPx(16), 0);
    layout.addView(views.advertiserView, advertiserViewParams);
    views.advertiserView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams categoryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    categoryParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(8));
    layout.addView(views.categoryView, categoryParams);
    views.categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams ratingParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // A 16dp gap separates the rating from the advertisement label below it.
    ratingParams.bottomMargin = DensityUtil.dpToPx(16);
    layout.addView(views.ratingView, ratingParams);
    LayoutParams advertisementViewParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layout.addView(views.advertisementView, advertisementViewParams);
    LayoutParams inCountryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // A 16dp gap above the footer, which is centered like the other text views.
    inCountryParams.topMargin = DensityUtil.dpToPx(16);
    layout.addView(views.footerView, inCountryParams);
    views.footerView.setGravity(Gravity.CENTER_HORIZONTAL);
    return layout;
  }

  /**
   * Reports this style as not centered, in contrast to the style that centers its text under a
   * header row.
   */
  @Override
  public final boolean isCentered() {
    return false;
  }
}
