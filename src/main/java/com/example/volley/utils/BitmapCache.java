/*
 * Backs Volley's ImageLoader with an in-memory LRU map from URL to Bitmap. Each entry is weighed
 * by its pixel bytes, so the cap counts bytes rather than entries.
 */
package com.example.volley.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Keeps decoded images in memory for Volley's ImageLoader, up to 10 MB, dropping the least
 * recently used first.
 */
public class BitmapCache implements ImageCache {

	private LruCache<String, Bitmap> mCache;

	public BitmapCache() {
		mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Row bytes times height is the bitmap's pixel storage, e.g. a 100x100 ARGB_8888
				// bitmap is 400 × 100 = 40,000 bytes, so about 262 of those fit in 10,485,760.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
