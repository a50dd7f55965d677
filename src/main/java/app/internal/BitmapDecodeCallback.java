/*
 * Decodes downloaded image bytes into a Bitmap and passes it to ImageLoader.onBitmapDecoded for
 * the URL, with null when there was no data or decoding failed.
 */
package app.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;

final class BitmapDecodeCallback implements ResultCallback {
	final ImageLoader loader;
	final String url;
	final boolean hideOnError;

	BitmapDecodeCallback(ImageLoader imageLoader, String url) {
		this.loader = imageLoader;
		this.url = url;
		this.hideOnError = true;
	}

	@Override
	public final void accept(Object obj) {
		FetchResult result = (FetchResult) obj;

		Bitmap bitmap = null;

		if (result != null && result.getData() != null) {
			try {
				bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(result.getData()));
			} catch (OutOfMemoryError e) {
				// After an OutOfMemoryError the bitmap stays null, so the URL is reported as
				// failed.
				System.gc();
			} catch (Exception e) {
				// Decoding failed, bitmap stays null.
			}
		}
		ImageLoader.onBitmapDecoded(loader, bitmap, url, hideOnError);
	}
}
