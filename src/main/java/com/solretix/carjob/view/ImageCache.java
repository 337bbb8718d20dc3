/*
 * Process-wide singleton around an LruCache whose budget and entry sizes are both bytes, so least
 * recently used bitmaps are evicted past the limit.
 */
package com.solretix.carjob.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Memory cache of bitmaps by URL, using an eighth of the app's memory.
 */
public class ImageCache {

	private static ImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		// An existing entry is kept, so a second bitmap for the same key is not stored.
		if (key != null && bitmap != null && cache.get(key) == null) {
			cache.put(key, bitmap);
		}
	}

	/** Decodes the file, halving its size while it stays at least reqWidth wide. */
	public static Bitmap decodeSampled(String path, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: 1600 px wide, reqWidth 400: halves of 800 and 400 still reach 400, 200 does
		// not, so sample 4; reqWidth 0 or less decodes at full size.
		while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
