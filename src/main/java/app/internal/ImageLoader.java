package app.internal;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Downloads images, keeps small ones in a memory cache and displays them.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	/**
	 * Holds the ImageViews that are waiting for a URL. onBitmapDecoded uses it to find the ImageViews that are
	 * waiting for a certain bitmap.
	 */
	private final HashMap pendingViews = new HashMap();

	/** Callbacks waiting for a URL. */
	private final HashMap pendingCallbacks = new HashMap();

	/**
	 * This map holds the last URL for every ImageView, so that a finished download only touches the views that still
	 * want that URL.
	 */
	private final WeakHashMap viewUrls = new WeakHashMap();

	/**
	 * This bitmap object is put into the cache when decoding fails. Then we know that we cannot decode that image.
	 */
	private final Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);

	private SoftCache memoryCache;

	private final CallbackRegistry downloader;

	/**
	 * Images with more pixels than this are not kept in the memory cache. Set to (160dp)^2 on first use.
	 */
	private int maxPixels;

	private ImageLoader() {
		memoryCache = new SoftCache();
		downloader = new CallbackRegistry();
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private synchronized void loadInternal(ImageView imageView, String imageURL, ResultCallback callback) {
		if (!MainThread.isMainThread()) {
			// Views are changed directly here, so this must run on the UI thread.
			throw new IllegalStateException("Call imagedownloader on the UI thread only.");
		}

		// Keep track of which urls are being displayed in which imageviews
		if (imageView != null) {
			// Recorded before any early return, so a download still running for an older URL
			// leaves this view alone.
			viewUrls.put(imageView, imageURL);
		}

		if (TextUtils.isEmpty(imageURL)) {
			if (callback != null) {
				// An empty URL answers at once with null and leaves the view unchanged. Its
				// recorded URL is now the empty one.
				callback.accept(null);
			}

			return;
		}

		// Check the memory cache first.
		Bitmap bm = (Bitmap) memoryCache.get(imageURL);
		if (bm != null) {
			// The SoftCache caches the placeholder bitmap in case of an error, hide the view in that case.
			if (placeholder != bm) {
				if (imageView != null) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageBitmap(bm);
				}
				if (callback != null) {
					callback.accept(bm);
				}
			} else {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				if (callback != null) {
					callback.accept(null);
				}
			}

			if (imageView != null) {
				// Answered from the cache, so the view no longer waits for any URL.
				viewUrls.remove(imageView);
			}

			return;
		}

		if (callback != null) {
			List callbacks = (List) pendingCallbacks.get(imageURL);
			if (callbacks == null) {
				callbacks = new ArrayList();
				pendingCallbacks.put(imageURL, callbacks);
			}
			callbacks.add(callback);
		}

		// Add the imageview to the list waiting for this bitmap..
		List imageViews = (List) pendingViews.get(imageURL);

		// Someone is already downloading the url. So we increase the number of views downloading this url.
		if (imageViews != null) {
			// A download is already running for this URL, so the view joins it and no new request
			// is made.
			if (imageView != null) {
				imageViews.add(imageView);
			}
		} else {
			imageViews = new ArrayList();
			if (imageView != null) {
				imageViews.add(imageView);
			}
			// Stored even when empty, so a callback-only request still marks the URL as in
			// progress.
			pendingViews.put(imageURL, imageViews);

			// Starts once per URL until onBitmapDecoded removes the pending entry.
			downloader.addCallback(imageURL, new BitmapDecodeCallback(this, imageURL));
		}
	}

	/**
	 * Called by {@link BitmapDecodeCallback} after a Bitmap was decoded from an image url.
	 *
	 * @param url The image url that points to the image.
	 * @param hideOnError If true, the imageview will be hidden when the download or decoding fails.
	 */
	static void onBitmapDecoded(ImageLoader imageLoader, Bitmap bitmap, String url, boolean hideOnError) {
		List imageViews;
		// Same monitor as loadInternal, so the maps are never changed by both at once.
		synchronized (imageLoader) {
			if (bitmap == null) {
				/*
				 * Cache the placeholder in case of an error to avoid decoding the same image again and again.
				 *
				 * Remove the ImageViews that are waiting for this download. Set them to gone if we couldn't
				 * download/decode the image.
				 */
				imageLoader.memoryCache.put(url, imageLoader.placeholder);

				imageViews = (List) imageLoader.pendingViews.get(url);
				if (imageViews != null) {
					for (Object object : imageViews) {
						ImageView iv = (ImageView) object;

						// A view that has since asked for another URL is skipped and keeps its
						// current image.
						if (iv != null && url.equals(imageLoader.viewUrls.get(iv))) {
							if (hideOnError) {
								iv.setVisibility(View.GONE);
							}
							// Removed even when hideOnError is false, so the view stops waiting.
							imageLoader.viewUrls.remove(iv);
						}
					}
				}
				List list2 = (List) imageLoader.pendingCallbacks.get(url);
				if (list2 != null) {
					for (Object object : list2) {
						// A throwing callback is logged and does not stop the ones after it.
						try {
							((ResultCallback) object).accept(null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				imageLoader.pendingViews.remove(url);
			} else {
				// Put the bitmap into the cache (if it's small enough!)
				if (imageLoader.maxPixels == 0) {
					// Computed on the first successful decode. Example: if 160 dp is 480 px, the
					// limit is 230,400 pixels.
					imageLoader.maxPixels = DensityUtil.dpToPx(160.0F) * DensityUtil.dpToPx(160.0F);
				}

				// Larger bitmaps are still shown and passed to callbacks, just not cached.
				if (bitmap.getWidth() * bitmap.getHeight() <= imageLoader.maxPixels) {
					imageLoader.memoryCache.put(url, bitmap);
				}

				// Set the bitmap on the ImageViews that are waiting for this bitmap..
				imageViews = (List) imageLoader.pendingViews.get(url);
				if (imageViews != null) {
					for (Object object : imageViews) {
						ImageView iv = (ImageView) object;
						if (iv != null && url.equals(imageLoader.viewUrls.get(iv))) {
							imageLoader.viewUrls.remove(iv);
							iv.setVisibility(View.VISIBLE);
							iv.setImageBitmap(bitmap);
						}
					}
				}
				List list2 = (List) imageLoader.pendingCallbacks.get(url);
				if (list2 != null) {
					for (Object object : list2) {
						try {
							((ResultCallback) object).accept(bitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				imageLoader.pendingViews.remove(url);
			}

			// Cleared in both branches, so a later load of this URL that misses the cache starts a
			// new download.
			imageLoader.pendingCallbacks.remove(url);
		}
	}

	/**
	 * Load an url into an ImageView.
	 *
	 * @param imageView may be null if all you want is to hit the callback
	 * @param imageURL the url to load; if empty, the callback gets null
	 * @param callback the callback to get the loaded Bitmap
	 */
	public final synchronized void loadWithCallback(ImageView imageView, String imageURL, ResultCallback callback) {
		loadInternal(imageView, imageURL, callback);
	}

	public final synchronized void load(ImageView view, String url) {
		loadInternal(view, url, null);
	}
}
