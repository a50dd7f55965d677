/*
 * Builds an ImageView for an ad template and starts loading its image by the template's name.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.internal.ImageLoader;

/**
 * Creates an image view for the ad.
 */
final class ImageAdViewFactory extends BannerRenderer {

    ImageAdViewFactory() {
      super(false);
    }

  @Override
  public final View createView(Context context, AdTemplate template) {
    ImageView imageView = new ImageView(context);
    ImageLoader imageLoader = ImageLoader.getInstance();
    // The callback attaches the request's click listener when loading reports back, so the view
    // starts without one.
    ImageClickCallback callback = new ImageClickCallback(imageView, template);
    imageLoader.loadWithCallback(imageView, template.name, callback);
    return imageView;
  }

}
