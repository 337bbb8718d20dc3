/*
 * Pages the media grid: every scroll event is checked, and when the last item is on screen and the
 * activity's flag allows it, the activity is asked to load more.
 */
package com.solretix.carjob.activity;

import android.widget.AbsListView;

/**
 * Loads the next page of media when the grid is scrolled to its last item while more pages remain
 * (isLoading is true only then).
 */
class GridScrollListener implements AbsListView.OnScrollListener {
	final PhotosAndVideosGridActivity activity;

	GridScrollListener(PhotosAndVideosGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 keeps an empty grid from loading; e.g. first 8 + visible 12 >= 20
		// items triggers a load.
		if (activity.isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.loadMedia();
		}
	}
}
