/*
 * Global layout listener that, on each layout pass of the view tree, asks the workaround whether
 * the content view must be resized.
 */
package com.solretix.carjob.activity;

import android.view.ViewTreeObserver;

/**
 * 布局变化监听器
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AndroidBug5497Workaround workaround;

	KeyboardLayoutListener(AndroidBug5497Workaround workaround) {
		this.workaround = workaround;
	}

	@Override
	public void onGlobalLayout() {
		workaround.possiblyResizeChildOfContent();
	}
}
