/*
 * Copies the ad at position i out of an AdInfoReader into immutable public fields. Text fields are
 * read at index i directly, rating and image url fall back to 0 or null when the reader holds too
 * few entries, and the icon url falls back to the default icon's when there are no icons.
 */
package com.appbrain.core;

import app.messages.AdInfoReader;
import app.messages.IconInfo;

/**
 * Holds one ad, read from an {@link AdInfoReader}.
 */
public final class AdInfo {
  public final String headline;
  public final String body;
  public final String advertiser;
  public final String category;
  public final String url;
  public final int rating;
  public final boolean clickable;
  public final String packageName;
  public final String imageUrl;
  public final String iconUrl;
  public final String buttonText;

  public AdInfo(AdInfoReader ad, int i) {
    headline = ad.getHeadline(i);
    body = ad.getBody(i);
    buttonText = ad.getButtonText(i);
    advertiser = ad.getAdvertiser(i);
    category = ad.getCategory(i);
    url = ad.getUrl(i);
    // Ratings may be fewer than ads: with 2 ratings, index 2 gets 0 instead of reading past the
    // end.
    rating = ad.getRatingCount() > i ? ad.getRating(i) : 0;
    clickable = ad.getClickable();
    packageName = ad.getPackageName();
    iconUrl = (ad.getIconCount() == 0 ? IconInfo.getDefaultInstance() : ad.getIcon(i)).getUrl();
    imageUrl = ad.getImageUrlCount() > i ? ad.getImageUrl(i) : null;
    // These values are read but not kept.
    if (ad.getExtraTextCount() > i) {
      ad.getExtraText(i);
    }
    if (ad.getExtraIdCount() > i) {
      ad.getExtraId(i);
    }
    if (ad.getExtraValueCount() > i) {
      ad.getExtraValue(i);
    }
  }
}
