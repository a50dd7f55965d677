package com.appbrain.core;

import android.util.AttributeSet;
import android.util.Log;
import app.ads.AdId;
import app.ads.BannerListener;
import app.internal.RandomUtil;
import app.internal.SdkLog;

/**
 * Options for a banner, read from the layout or set in code before the
 * {@link BannerAd} is created.
 */
public final class BannerOptions {
  int appDesign;
  int colorsStyle;
  int titleStyle;
  int buttonStyle;
  int designStyle;
  /**
   * The grid defaults to 3 rows by 3 columns until setGridSize changes it.
   */
  int rows = 3;
  int columns = 3;
  AdId adId;
  boolean extraFlag;
  String extraTag;

  /**
   * volatile, so a listener set on one thread is seen by getListener on another.
   */
  volatile BannerListener listener;

  /**
   * Creates a {@link BannerAd} with these options.
   */
  public final BannerAd build() {
    return new BannerAd(this);
  }

  /**
   * Reads the options from the given attributes. Without attributes the
   * styles are picked at random, unless {@code forceAppLinks} is set.
   */
  public final void readAttributes(AttributeSet attrs, boolean forceAppLinks) {
    if (attrs != null) {
      // Stays -1 when the attribute is absent.
      appDesign = attrs.getAttributeIntValue(
          "http://schemas.android.com/apk/lib/com.appbrain", "appDesign", -1);
      // Each bound here matches the random range used when there are no attributes: 14 colors, 4
      // titles, 3 buttons, and one per design.
      colorsStyle = BannerAd.readStyleAttribute(attrs, forceAppLinks,
          "colors", 14);
      titleStyle = BannerAd.readStyleAttribute(attrs, forceAppLinks,
          "title", 4);
      buttonStyle = BannerAd.readStyleAttribute(attrs, forceAppLinks,
          "button", 3);
      designStyle = BannerAd.readStyleAttribute(attrs, forceAppLinks,
          "design", BannerDesigns.DESIGNS.length);
      // With forceAppLinks set, any adid attribute is ignored.
      if (!forceAppLinks) {
        String adIdStr = attrs.getAttributeValue(
            "http://schemas.android.com/apk/lib/com.appbrain", "adid");
        if (adIdStr != null) {
          setAdId(AdId.fromString(adIdStr));
        }
      }
    } else {
      appDesign = -1;
      // With forceAppLinks and no attributes, the style fields keep their earlier values.
      if (!forceAppLinks) {
        colorsStyle = RandomUtil.nextInt(14);
        titleStyle = RandomUtil.nextInt(4);
        buttonStyle = RandomUtil.nextInt(3);
        designStyle = RandomUtil.nextInt(BannerDesigns.DESIGNS.length);
      }
    }
  }

  /**
   * Sets the extra data attached to created banners.
   */
  public final void setExtras(String extra, boolean isHotOffers) {
    extraFlag = isHotOffers;
    extraTag = extra;
  }

  /**
   * Uses the given ad id for banners created later. An id that is not a
   * banner id is logged and replaced by no ad id.
   */
  public final void setAdId(AdId adId) {
    // null clears the ad id. Any other id is kept only if it is a banner id.
    if (adId == null || adId.isBannerId()) {
      this.adId = adId;
    } else {
      String message = "Ad id '" + adId + "' is not a banner id. Using no ad id instead.";
      SdkLog.warn(message);
      Log.println(Log.ERROR, "AppBrain", message);
      this.adId = null;
    }
  }

  /**
   * Set the listener for future created banners.
   */
  public final void setListener(BannerListener listener) {
    this.listener = listener;
  }

  /**
   * Sets the grid size of banners created later. The default is 3 by 3.
   */
  public final void setGridSize(int rows, int columns) {
    this.rows = rows;
    this.columns = columns;
  }

  /**
   * @return The current listener.
   */
  public final BannerListener getListener() {
    return listener;
  }
}
