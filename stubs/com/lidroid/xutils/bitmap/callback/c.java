// Stand-in for the xUtils BitmapLoadCallBack (bitmap.callback.c), written from this app's calls:
// a(container, uri, bitmap, config, from) when loaded, a(container, uri, drawable) when the load
// failed, a(container, uri, config, total, current) while loading. Called on the main looper.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.c_2;

public abstract class c<T extends View> {

	public abstract void a(T container, String uri, Bitmap bitmap, c_2 config, BitmapLoadFrom from);

	public abstract void a(T container, String uri, Drawable failedDrawable);

	public void a(T container, String uri, c_2 config, long total, long current) {
	}
}
