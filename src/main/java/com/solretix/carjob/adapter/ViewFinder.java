package com.solretix.carjob.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	// Looks up a child view by id, caching results in the parent's tag.
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View parent, int id) {

		// The parent's tag must hold nothing but this cache, or the cast fails. An id with no
		// match is cached as null and searched again on every call.
		SparseArray<View> cache = (SparseArray<View>) parent.getTag();

		if (cache == null) {
			cache = new SparseArray<View>();
			parent.setTag(cache);
		}

		View child = cache.get(id);

		if (child == null) {
			child = parent.findViewById(id);
			cache.put(id, child);
		}

		return (T) child;
	}

}
