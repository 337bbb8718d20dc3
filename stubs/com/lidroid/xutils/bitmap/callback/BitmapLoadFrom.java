// Stand-in for the xUtils BitmapLoadFrom, written from this app's calls: where a loaded bitmap came
// from (the stand-in loader has no caches and always reports URI).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
