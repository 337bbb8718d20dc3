/*
 * Decodes an image file in two passes: bounds only at first, to pick a power-of-two sample size,
 * then the pixels at that size.
 */
package com.solretix.carjob.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class BitmapDecoder {

	/** Longest side in px of a decoded bitmap, to keep uploads small. */
	private static final int MAX_SIDE = 1024;

	/**
	 * Decodes the image file subsampled by a power of two until its longest side is at most
	 * MAX_SIDE. Throws when the file is not a readable image.
	 */
	public static Bitmap decodeFile(String path) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// A missing or non-image file gives no positive size from the bounds pass, so it fails
		// here before any pixels are read.
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			throw new IOException("cannot decode image " + path);
		}
		int longest = Math.max(opts.outWidth, opts.outHeight);
		int sample = 1;
		// Example: a 4000 px longest side gives 4000, 2000, 1000 as sample doubles, so sample 4
		// and about 1000 px.
		while (longest / sample > MAX_SIDE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			throw new IOException("cannot decode image " + path);
		}
		return bitmap;
	}
}
