/*
 * Arranges one set of ad views either as a single centered column or as a wider form with the icon
 * beside the text column, each topped by the row from buildButtonRow. Both builders add the same
 * AdLayoutViews children, and Android rejects adding a view that already has a parent, so one
 * views set can go into only one built layout unless its views are detached first. Child order in
 * each LinearLayout is the on-screen order.
 */
package com.appbrain.core;

import static app.internal.DensityUtil.dpToPx;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

/**
 * Builds a narrow and a wide layout from the given views.
 */
public final class LayoutFactory implements LayoutStrategy {

  /**
   * Stacks every view in one vertical column: button row, priceView, headlineView, bodyView, a
   * 112dp square iconView, advertiserView, categoryView, advertisementView, then footerView.
   */
  @Override
  public final LinearLayout buildCompactLayout(ContextThemeWrapper context, AdLayoutViews sigViews) {

    // Outermost layout
    LinearLayout outerLayout = new LinearLayout(context);
    outerLayout.setOrientation(LinearLayout.VERTICAL);
    // This gravity centers the wrap_content children, priceView, iconView and advertisementView;
    // the full-width text views are centered by their own setGravity calls instead.
    outerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    outerLayout.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));

    // Top bar
    {
      LinearLayout topBar = buildButtonRow(context, sigViews);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);
      // Vertical spacing in this column comes only from margins: 16dp under the button row, 42dp
      // under priceView, 16dp under bodyView, the icon and categoryView, and 16dp above
      // footerView.
      lp.bottomMargin = dpToPx(16);
      outerLayout.addView(topBar, lp);
    }
    {
      // Header
      LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp2.bottomMargin = dpToPx(42);
      outerLayout.addView(sigViews.priceView, lp2);
    }
    {
      // Title
      LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // The 16dp side margins inset the full-width text, and setGravity on the view itself centers
      // its content within that width; each text view below uses the same pair.
      lpTitle.setMargins(dpToPx(16), 0, dpToPx(16), 0);
      outerLayout.addView(sigViews.headlineView, lpTitle);
      sigViews.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    {
      // Subtitle
      LinearLayout.LayoutParams lpSubtitle = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lpSubtitle.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
      outerLayout.addView(sigViews.bodyView, lpSubtitle);
      sigViews.bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    {
      // A fixed 112dp square whatever the image's own size; the outer column's gravity centers it.
      LinearLayout.LayoutParams lpNarrowActionImage = new LinearLayout.LayoutParams(
          dpToPx(112), dpToPx(112));
      lpNarrowActionImage.bottomMargin = dpToPx(16);
      outerLayout.addView(sigViews.iconView, lpNarrowActionImage);
    }
    {
      // Body under the image
      LinearLayout.LayoutParams lpBody = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lpBody.setMargins(dpToPx(16), 0, dpToPx(16), 0);
      outerLayout.addView(sigViews.advertiserView, lpBody);
      sigViews.advertiserView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    {
      // Action Text
      LinearLayout.LayoutParams lpActionText = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lpActionText.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
      outerLayout.addView(sigViews.categoryView, lpActionText);
      sigViews.categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    {
      // Install layout
      LinearLayout.LayoutParams installLayParams = new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      outerLayout.addView(sigViews.advertisementView, installLayParams);
      LinearLayout.LayoutParams bottomBarLayParams = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      bottomBarLayParams.topMargin = dpToPx(16);
      outerLayout.addView(sigViews.footerView, bottomBarLayParams);
      sigViews.footerView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    return outerLayout;
  }

  /**
   * Builds the wide layout, with the image beside the texts.
   */
  @Override
  public final LinearLayout buildLayout(ContextThemeWrapper context, AdLayoutViews sigViews) {

    // Outermost layout
    LinearLayout outerLayout = new LinearLayout(context);
    // Unlike the compact column, this outer layout has no gravity, so children sit at the left
    // unless their own layout params set gravity, as priceView's do below.
    outerLayout.setOrientation(LinearLayout.VERTICAL);
    outerLayout.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));

    // Top bar
    {
      LinearLayout topBar = buildButtonRow(context, sigViews);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);
      // Margins are tighter than in the compact form: 8dp under the button row and 34dp under
      // priceView, instead of 16dp and 42dp.
      lp.bottomMargin = dpToPx(8);
      outerLayout.addView(topBar, lp);
    }
    // Header, centered horizontally
    {
      LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp2.bottomMargin = dpToPx(34);
      // Needed because the outer column does not center its children; without it priceView sits at
      // the left edge.
      lp2.gravity = Gravity.CENTER_HORIZONTAL;
      outerLayout.addView(sigViews.priceView, lp2);
    }
    {
      // Row with the image and the texts
      LinearLayout.LayoutParams lpWideActionImage = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // Horizontal row with iconView on the left and the vertical text column on the right; it
      // spans the full width and is as tall as its taller child.
      LinearLayout wideActionLayout = new LinearLayout(context);
      wideActionLayout.setOrientation(LinearLayout.HORIZONTAL);

      // Action image on the left
      LinearLayout.LayoutParams lpActionImage = new LinearLayout.LayoutParams(dpToPx(112),
          dpToPx(112));
      wideActionLayout.addView(sigViews.iconView, lpActionImage);

      // MATCH_PARENT width in a horizontal row fills the width left after the 112dp icon, less
      // this 8dp left margin.
      LinearLayout.LayoutParams lpWideBodyLayout = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lpWideBodyLayout.leftMargin = dpToPx(8);

      // Layout on the right that contains title, subtitle, body, action text and install layout
      LinearLayout wideBodyLayout = new LinearLayout(context);
      wideBodyLayout.setOrientation(LinearLayout.VERTICAL);
      // Centers wrap_content children within the text column, which affects advertisementView; the
      // text views fill the width and center their text themselves.
      wideBodyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      {
        // Title
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpTitle.setMargins(dpToPx(16), 0, dpToPx(16), 0);
        wideBodyLayout.addView(sigViews.headlineView, lpTitle);
        sigViews.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
      }

      {
        // Subtitle
        LinearLayout.LayoutParams lpSubtitle = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpSubtitle.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
        wideBodyLayout.addView(sigViews.bodyView, lpSubtitle);
        sigViews.bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
      }
      {
        // Body
        LinearLayout.LayoutParams lpBody = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpBody.setMargins(dpToPx(16), 0, dpToPx(16), 0);
        wideBodyLayout.addView(sigViews.advertiserView, lpBody);
        sigViews.advertiserView.setGravity(Gravity.CENTER_HORIZONTAL);
      }
      {
        // Action Text
        LinearLayout.LayoutParams lpActionText = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpActionText.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
        wideBodyLayout.addView(sigViews.categoryView, lpActionText);
        sigViews.categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
      }
      {
        // Install layout
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wideBodyLayout.addView(sigViews.advertisementView, lp2);
      }
      // The text column is attached once it holds all its children, then the row goes under
      // priceView; footerView is added after the row, so it spans the full width below both icon
      // and text.
      wideActionLayout.addView(wideBodyLayout, lpWideBodyLayout);
      outerLayout.addView(wideActionLayout, lpWideActionImage);
    }
    {
      // Bottom
      LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // No setGravity call on footerView here, unlike the compact form, so its content keeps the
      // view's existing alignment.
      lp2.topMargin = dpToPx(8);
      outerLayout.addView(sigViews.footerView, lp2);
    }
    return outerLayout;
  }

  /**
   * @return row on top to display buttons
   */
  private static LinearLayout buildButtonRow(ContextThemeWrapper context, AdLayoutViews sigViews) {
    // ratingView goes on the left and ctaView on the right, separated by a weighted spacer; the
    // row is as tall as the taller of the two.
    LinearLayout buttonTopBarLayout = new LinearLayout(context);
    buttonTopBarLayout.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams lpBackButton = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    buttonTopBarLayout.addView(sigViews.ratingView, lpBackButton);

    {
      // Place empty element in middle so that reload button will be on opposite side
      LinearLayout.LayoutParams lpEmptyDummyView = new LinearLayout.LayoutParams(0, 0);
      // As the only weighted child, the spacer takes all leftover width, pushing ctaView to the
      // right edge; its zero height adds nothing to the row.
      lpEmptyDummyView.weight = 1f;
      View dummyView = new View(context);
      buttonTopBarLayout.addView(dummyView, lpEmptyDummyView);
    }
    {
      // Reload button
      LinearLayout.LayoutParams lpReloadButton = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT);
      buttonTopBarLayout.addView(sigViews.ctaView, lpReloadButton);
    }
    return buttonTopBarLayout;
  }

  @Override
  public final boolean isCentered() {
    return false;
  }
}
