/*
 * Reads the status bar height from the platform dimension resource, and colours or resets the bar
 * by toggling window flags per API level; resetStatusBar undoes what setColor adds.
 */
package com.solretix.carjob.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

	public static int getStatusBarHeight(Activity activity) {
		Resources res = activity.getResources();
		// Looked up by name in the android package; a missing resource gives id 0, so callers get
		// 0 rather than an exception.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * Lollipop and later colour the status bar itself. On KitKat the bar only becomes translucent:
	 * the caller puts a view of that colour under it.
	 */
	public static void setColor(Activity activity, int color) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The colour set below only shows when the window draws the bar background itself and
			// the bar is not translucent.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Clears the window flags setColor added.
	 */
	public static void resetStatusBar(Activity activity) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}
}
