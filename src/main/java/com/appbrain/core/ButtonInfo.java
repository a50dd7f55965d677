/*
 * Holds one banner button's title, label and click listener, handing width, height and color
 * scheme to ScaledBounds, which derives scaling from them.
 */
package com.appbrain.core;

import android.view.View;

/**
 * Stores the info for one button of a banner.
 */
public final class ButtonInfo extends ScaledBounds {
  public final String title;
  public final String label;
  public final View.OnClickListener clickListener;

  public ButtonInfo(String title, String label, ColorScheme colors, int width, int height,
      View.OnClickListener clickListener) {
    super(width, height, colors);
    this.title = title;
    this.label = label;
    this.clickListener = clickListener;
  }
}
