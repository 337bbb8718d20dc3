/*
 * Each call stays in progress until the list's matching stop method runs.
 */
package com.solretix.carjob.view.pullview;

/**
 * Callbacks of {@link AbPullListView}: pull-down refresh and load-more at the end of the list.
 */
public interface PullListener {

	void onRefresh();

	void onLoadMore();
}
