// Stand-in for the xUtils BitmapLoadCallBack, written from this app's calls: onLoadCompleted when
// loaded, onLoadFailed when the load failed, onLoading while loading. Called on the main looper.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

	public abstract void onLoadFailed(T container, String uri, Drawable failedDrawable);

	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}
}
