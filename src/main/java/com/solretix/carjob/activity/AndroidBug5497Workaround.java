/*
 * Moves an activity's content view as the soft keyboard opens and closes, by animating between the
 * full height and the visible height. The constructor takes the first child of the window content
 * frame, registers a global layout listener built with this instance, and stores the status bar
 * height. On a layout pass possiblyResizeChildOfContent compares the visible height with the last
 * one. On a change it starts a show or hide animator whose update listener gets this instance, and
 * keyboardShown keeps the two branches alternating.
 */
package com.solretix.carjob.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StatusBarUtils;

public class AndroidBug5497Workaround extends Activity {
	
	private ValueAnimator showAnimator = null;
	private ValueAnimator hideAnimator = null;
	private boolean keyboardShown = false;
	DecelerateInterpolator interpolator = new DecelerateInterpolator();
	View contentView;
	private int lastUsableHeight;
	FrameLayout.LayoutParams contentLayoutParams;

	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

	public static void assistActivity (Activity activity) {
		// The instance is not stored; it stays reachable through the layout listener registered on
		// the content view. The activity's content view must already be set, since the constructor
		// reads the frame's first child.
		new AndroidBug5497Workaround(activity); 
	}

	int statusBarHeight;
	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
	}

	@SuppressLint("NewApi")
	final void possiblyResizeChildOfContent() {
		int usableHeight = computeUsableHeight();
		// lastUsableHeight starts at 0, so the first layout pass always gets here; passes with an
		// unchanged visible height do nothing.
		if (usableHeight != lastUsableHeight) {
			int heightDifference = contentView.getRootView().getHeight();
			
			
			if(Build.VERSION.SDK_INT>=21){
				// From API 21 the status bar is taken off the root height, so a root of 1920 with
				// a 72 status bar gives 1848 as the full height.
				heightDifference = heightDifference-statusBarHeight;
			}
			int keyboardHeightDif = heightDifference - usableHeight;
			// The keyboard counts as shown when it covers more than a quarter of the height. For
			// example, 1800 total and 1000 visible gives 800 > 450. While shown, only a change that
			// leaves it at a quarter or less (the keyboard gone) goes to the hide branch.
			if (keyboardHeightDif > (heightDifference /4) && !keyboardShown) {
				if(showAnimator == null){
					// Runs from full to visible height, for example 1848 down to 1000 for an 848
					// keyboard. The range is fixed when the animator is first made, and later
					// shows replay it.
					showAnimator = ValueAnimator.ofInt(heightDifference, heightDifference-keyboardHeightDif);
					
					
					if(Build.VERSION.SDK_INT>=19&&Build.VERSION.SDK_INT<21){
						// On API 19 and 20 the end value has the status bar height added back.
						showAnimator = ValueAnimator.ofInt(heightDifference, heightDifference-keyboardHeightDif+statusBarHeight);
					}
					String model = Build.MODEL;
					LogUtils.info("手机型号=="+model);
					if ("SM-N9002".equals(model)) {
						showAnimator = ValueAnimator.ofInt(heightDifference, heightDifference-keyboardHeightDif);
					}
					//键盘高度改变动画 弹出
					showAnimator.setDuration(400);
					showAnimator.setInterpolator(interpolator);
					showAnimator.addUpdateListener(new KeyboardHeightAnimatorListener(this));
				}
				showAnimator.start();
				
				keyboardShown = true;
			} else if(keyboardShown && keyboardHeightDif <= (heightDifference /4)){
				if(hideAnimator == null){
					hideAnimator = ValueAnimator.ofInt(heightDifference-keyboardHeightDif, heightDifference);

					if(Build.VERSION.SDK_INT>=19&&Build.VERSION.SDK_INT<21){
						hideAnimator = ValueAnimator.ofInt(heightDifference-keyboardHeightDif+statusBarHeight, heightDifference);
					}
					//键盘隐藏动画
					hideAnimator.setDuration(200);
					hideAnimator.setInterpolator(interpolator);
					hideAnimator.addUpdateListener(new KeyboardHeightAnimatorAltListener(this));
				}
				hideAnimator.start();

				keyboardShown = false;
			}
			lastUsableHeight = usableHeight;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		// The visible frame leaves out the area the keyboard covers; its height is bottom minus
		// top.
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}
}
