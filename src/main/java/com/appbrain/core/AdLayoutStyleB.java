/*
 * Arranges the same shared ad views as the other layout strategy, but both of its layouts open
 * with a header row from buildHeaderRow, holding the rating at the left and the call-to-action at
 * the right. The price, then the centered headline and body follow. buildLayout then puts the icon
 * beside a text column at equal widths, while buildCompactLayout stacks the rest in one centered
 * column. Text gravity is set on the shared views themselves, sizes go through DensityUtil.dpToPx,
 * and isCentered reports true.
 */
package com.appbrain.core;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import app.internal.DensityUtil;

/**
 * Creates the layout for an ad view.
 */
public final class AdLayoutStyleB implements LayoutStrategy {
  /**
   * Order: header row, price, headline, body, icon-and-column row, footer. The outer layout has
   * 8dp padding on every side.
   */
  @Override
  public final LinearLayout buildLayout(
      ContextThemeWrapper wrapper, AdLayoutViews views) {
    int padding = DensityUtil.dpToPx(8);
    LinearLayout layout = new LinearLayout(wrapper);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(padding, padding, padding, padding);
    LayoutParams parentParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The header row spans the full width so that its spacer can push the call-to-action to the
    // right edge.
    layout.addView(buildHeaderRow(wrapper, views), parentParams);
    LayoutParams priceParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    priceParams.bottomMargin = DensityUtil.dpToPx(26);
    // The price is centered under the header, with 26dp of space before the headline.
    priceParams.gravity = Gravity.CENTER_HORIZONTAL;
    layout.addView(views.priceView, priceParams);
    LayoutParams headlineParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // Headline and body get 16dp side margins, and the body has 16dp below it before the icon row.
    headlineParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        0);
    layout.addView(views.headlineView, headlineParams);
    views.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams bodyParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    bodyParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(16));
    layout.addView(views.bodyView, bodyParams);
    views.bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout mainRow = new LinearLayout(wrapper);
    mainRow.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams mainRowParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The icon and the center column both have width 0 and weight 1, so they split the row width
    // equally; the icon takes its own height. The column also gets an 8dp left margin.
    LayoutParams imageViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    imageViewParams.weight = 1;
    mainRow.addView(views.iconView, imageViewParams);
    LayoutParams centerColumnParams =
        new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    // Weight is shared out after margins, so each child gets half of what remains after the
    // margin. In a 300dp row, the icon and the column each get (300 - 8) / 2 = 146dp.
    centerColumnParams.leftMargin = DensityUtil.dpToPx(8);
    centerColumnParams.weight = 1;
    LinearLayout centerColumn = new LinearLayout(wrapper);
    centerColumn.setOrientation(LinearLayout.VERTICAL);
    LayoutParams advertiserViewParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    centerColumn.addView(views.advertiserView, advertiserViewParams);
    LayoutParams categoryViewParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    centerColumn.addView(views.categoryView, categoryViewParams);
    LayoutParams advertisementViewParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // A 16dp gap sets the advertisement label apart from the advertiser and category above it.
    advertisementViewParams.topMargin = DensityUtil.dpToPx(16);
    centerColumn.addView(views.advertisementView, advertisementViewParams);
    mainRow.addView(centerColumn, centerColumnParams);
    layout.addView(mainRow, mainRowParams);
    LayoutParams advertisementParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // Full width with centered text and 8dp above, under the icon row.
    advertisementParams.topMargin = DensityUtil.dpToPx(8);
    layout.addView(views.footerView, advertisementParams);
    views.footerView.setGravity(Gravity.CENTER_HORIZONTAL);
    return layout;
  }

  /**
   * Stacks these views: header row, price, headline, body, icon, advertiser, category,
   * advertisement label, footer. The rating is not repeated, because it already sits in the header
   * row.
   */
  @Override
  public final LinearLayout buildCompactLayout(
      ContextThemeWrapper wrapper, AdLayoutViews views) {
    LinearLayout layout = new LinearLayout(wrapper);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    // Only vertical padding is applied, so each child's horizontal inset comes from its own
    // margins: 8dp for header and footer, 16dp for the text views.
    layout.setPadding(0, DensityUtil.dpToPx(8), 0, DensityUtil.dpToPx(8));
    LayoutParams parentParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The header keeps 8dp from each side and leaves 16dp above the price.
    parentParams.setMargins(DensityUtil.dpToPx(8), 0, DensityUtil.dpToPx(8),
        DensityUtil.dpToPx(16));
    layout.addView(buildHeaderRow(wrapper, views), parentParams);
    LayoutParams priceParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // This layout leaves a larger 42dp gap below the price than the 26dp used in buildLayout.
    priceParams.bottomMargin = DensityUtil.dpToPx(42);
    layout.addView(views.priceView, priceParams);
    LayoutParams headlineParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    headlineParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        0);
    layout.addView(views.headlineView, headlineParams);
    views.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams bodyParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    bodyParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(16));
    layout.addView(views.bodyView, bodyParams);
    views.bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams floatingIconParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    floatingIconParams.bottomMargin = DensityUtil.dpToPx(16);
    layout.addView(views.iconView, floatingIconParams);
    LayoutParams advertiserViewParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    advertiserViewParams.setMargins(DensityUtil.dpToPx(16), 0,
        DensityUtil.dpToPx(16), 0);
    layout.addView(views.advertiserView, advertiserViewParams);
    views.advertiserView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams categoryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    categoryParams.setMargins(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(16));
    layout.addView(views.categoryView, categoryParams);
    views.categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams ratingParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // These wrap-content params with no margins go to the advertisement label, which is centered
    // by the parent's gravity.
    layout.addView(views.advertisementView, ratingParams);
    LayoutParams inCountryParams =
        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // 8dp side margins and 16dp above, matching the header's inset rather than the 16dp text
    // margins.
    inCountryParams.setMargins(DensityUtil.dpToPx(8), DensityUtil.dpToPx(16),
        DensityUtil.dpToPx(8), 0);
    layout.addView(views.footerView, inCountryParams);
    views.footerView.setGravity(Gravity.CENTER_HORIZONTAL);
    return layout;
  }

  // Row with the rating view on the left and the cta view on the right.
  private static LinearLayout buildHeaderRow(ContextThemeWrapper wrapper,
      AdLayoutViews views) {
    // A new row is built on each call, and the rating and call-to-action views are added to it.
    // Those views therefore end up in whichever layout was built last.
    LinearLayout row = new LinearLayout(wrapper);
    row.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams priceViewParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    row.addView(views.ratingView, priceViewParams);
    // The spacer has width 0 and weight 1, so it takes all leftover width and pushes the
    // call-to-action to the right edge. Its height of 0 adds nothing to the row height.
    LayoutParams ctaParams = new LayoutParams(0, 0);
    ctaParams.weight = 1;
    row.addView(new View(wrapper), ctaParams);
    ctaParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    row.addView(views.ctaView, ctaParams);
    return row;
  }

  @Override
  public final boolean isCentered() {
    // Reports this style as centered, since its headline, body and footer are centered under the
    // header row.
    return true;
  }
}
