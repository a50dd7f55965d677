package com.appbrain.core;

import android.util.Log;

import app.ads.AdId;
import app.ads.InterstitialBuilder;
import app.ads.ScreenType;
import app.ads.Theme;
import app.ads.Type;
import app.internal.SdkLog;

import java.io.Serializable;

/** Options to configure which interstitial is shown. */
public final class InterstitialOptions implements Serializable {
  /** The type of interstitial to show. See {@link Type}. */
  private final int type;
  /** The theme of interstitial to show. See {@link Theme}. */
  private final int theme;

  /** The screen type. */
  private final ScreenType screenType;

  /** The ad id, may be null. */
  private final AdId adId;

  /** Optional custom analytics value. */
  private final String customAnalytics;

  /** Creates an instance with default options. */
  public InterstitialOptions() {
    // Same as passing null: a fresh InterstitialBuilder supplies every default.
    this(null);
  }

  /**
   * Creates an instance with the given values.
   */
  public InterstitialOptions(InterstitialBuilder builder) {
    if (builder == null) {
      builder = new InterstitialBuilder();
    }
    customAnalytics = builder.getCustomAnalytics();
    type = builder.getType();
    theme = builder.getTheme();
    // Serializing needs the screenType and adId objects to be serializable too, as both fields are
    // non-transient.
    screenType = builder.getScreenType();
    adId = builder.getAdId();
  }

  /**
   * Copy constructor
   */
  public InterstitialOptions(InterstitialOptions o, String analytics) {
    // Only the analytics value is replaced; the rest comes from o, so a null o throws.
    customAnalytics = analytics;
    type = o.type;
    theme = o.theme;
    screenType = o.screenType;
    adId = o.adId;
  }

  /**
   * Returns the ad id if it's an interstitial id or null otherwise.
   */
  public static AdId validateInterstitialId(AdId adId) {
    // A null id passes through as null without logging; a non-interstitial id is logged to both
    // logs and dropped.
    if (adId != null && !adId.isInterstitial()) {
      String message =
          "Ad id '" + adId + "' is not an interstitial id. Using no ad id instead.";
      SdkLog.warn(message);
      Log.println(Log.ERROR, "AppBrain", message);
      return null;
    }
    return adId;
  }

  /** Returns the value for key type. */
  public final int getType() {
    return type;
  }

  /** Returns the value for key theme. */
  public final int getTheme() {
    return theme;
  }

  /** Returns true if this instance has the default style. */
  public final boolean isDefaultStyle() {
    return type == 1 && theme == 1;
  }

  /** Returns the value for key customAnalytics. */
  public final String getCustomAnalytics() {
    return customAnalytics;
  }

  /** Returns the value for key screenType. */
  public final ScreenType getScreenType() {
    return screenType;
  }

  /**
   * Returns the ad id or null. <p> This may not be a valid interstitial id. Use
   * {@link #getValidAdId()} to get only a valid interstitial id.
   */
  public final AdId getAdId() {
    return adId;
  }

  /**
   * Returns the ad id if it's a valid interstitial id. Returns null and logs a warning if it's an
   * invalid interstitial id or if the ad id was null.
   */
  public final AdId getValidAdId() {
    // Checked on every call, so an invalid id is logged each time.
    return validateInterstitialId(adId);
  }

  @Override
  public final String toString() {
    return "InterstitialOptions{"
        + "customAnalytics='"
        + customAnalytics
        + '\''
        + ", type="
        + Type.nameOf(type)
        + ", theme="
        + Theme.nameOf(theme)
        + ", screenType="
        + screenType
        + ", adId="
        + adId
        + '}';
  }
}
