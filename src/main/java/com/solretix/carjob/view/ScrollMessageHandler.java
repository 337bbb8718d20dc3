/*
 * Each message carries the view; while the scroll position differs from the one stored in
 * LevelScrollView, the new one is stored and the check runs again 5 ms later.
 */
package com.solretix.carjob.view;

import android.os.Handler;
import android.os.Message;

/**
 * Polls LevelScrollView's scroll position after the finger lifts. Once it stops moving, the next
 * page loads if the view is at the bottom and idle, and the visible images are refreshed.
 */
class ScrollMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		LevelScrollView view = (LevelScrollView) msg.obj;
		int scrollY = view.getScrollY();
		if (scrollY == LevelScrollView.lastScrollY) {
			// At the bottom means the viewport height plus the scroll offset reaches the content
			// view's height.
			if (LevelScrollView.viewportHeight + scrollY >= LevelScrollView.contentView.getHeight()
					&& LevelScrollView.runningTasks.isEmpty()) {
				view.loadNextPage();
			}
			view.refreshVisibleImages();
		} else {
			LevelScrollView.lastScrollY = scrollY;
			Message next = new Message();
			next.obj = view;
			sendMessageDelayed(next, 5);
		}
	}
}
