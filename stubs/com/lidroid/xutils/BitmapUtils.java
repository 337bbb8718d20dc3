// Stand-in for the xUtils BitmapUtils, written from this app's calls: loads an image
// URL with HttpURLConnection on a background thread, decodes it, sets it on the ImageView on the
// main looper and reports progress, completion or failure to the callback. No caches.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

	private final BitmapDisplayConfig config = new BitmapDisplayConfig();

	/** the context is not needed by this loader */
	public BitmapUtils(Context context) {
	}

	public void display(final ImageView container, final String uri, final BitmapLoadCallBack<ImageView> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		// Image loads share the single HTTP worker here, so they wait behind requests; xUtils
		// gives BitmapUtils a thread pool of its own.
		HttpUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
					final long total = connection.getContentLength();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						bytes.write(buffer, 0, n);
						final long current = bytes.size();
						main.post(new Runnable() {
							@Override
							public void run() {
								callback.onLoading(container, uri, config, total, current);
							}
						});
					}
					in.close();
					connection.disconnect();
					bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							container.setImageBitmap(result);
							callback.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
						} else {
							callback.onLoadFailed(container, uri, null);
						}
					}
				});
			}
		});
	}
}
