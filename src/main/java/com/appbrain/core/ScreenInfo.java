package com.appbrain.core;

import android.util.DisplayMetrics;
import app.internal.AppContext;

/**
 * Screen information in dp.
 */
public final class ScreenInfo {
  private final int width;
  private final int height;
  private final int densityDpi;

  private ScreenInfo(int width, int height, int densityDpi) {
    this.width = width;
    this.height = height;
    this.densityDpi = densityDpi;
  }

  public static ScreenInfo forCurrentDisplay() {
    DisplayMetrics dm = AppContext.get().getResources().getDisplayMetrics();
    float scale = dm.density;
    // Pixels are divided by density and truncated. For example, 1080 px at density 2.625 gives 411
    // dp.
    return new ScreenInfo((int) (dm.widthPixels / scale),
        (int) (dm.heightPixels / scale), dm.densityDpi);
  }


  /**
   * @return smaller of width and height.
   */
  public int getShortSide() {
    // The short side does not change when the screen rotates.
    return Math.min(width, height);
  }

  /**
   * @return The width of the screen in dp.
   */
  public int getWidthDp() {
    return width;
  }

  /**
   * Return height of the screen in dp.
   */
  public int getHeightDp() {
    return height;
  }

  /**
   * @see DisplayMetrics#densityDpi
   */
  public int getDensityDpi() {
    return densityDpi;
  }
}
