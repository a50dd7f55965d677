/*
 * Pairs an ad's content and name with an image width, height and color scheme that are passed to
 * ScaledBounds.
 */
package com.appbrain.core;

public final class AdTemplate extends ScaledBounds {

	public final AdContent request;

	public final String name;

	protected AdTemplate(AdContent request, String adName, ColorScheme scale, int imageWidth, int imageHeight) {
		super(imageWidth, imageHeight, scale);
		this.request = request;
		name = adName;
	}
}
