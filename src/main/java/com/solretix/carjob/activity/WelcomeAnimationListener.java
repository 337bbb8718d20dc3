/*
 * When the welcome animation ends, writes the first-run flags and opens the next screen. On a
 * first run IS_FIRST_IN, IS_FIRST_IN_CARE and IS_FIRST_IN_COLLECTION become "0" and HelpActivity
 * opens. Otherwise they become "1" and HomeActivity opens.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.solretix.carjob.util.SpUtils;

class WelcomeAnimationListener implements Animation.AnimationListener {
	final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent();
		if (activity.isFirstRun()) {
			SpUtils.putValue(activity, "IS_FIRST_IN", "0");
			SpUtils.putValue(activity, "IS_FIRST_IN_CARE", "0");
			SpUtils.putValue(activity, "IS_FIRST_IN_COLLECTION", "0");
			intent.setClass(activity, HelpActivity.class);
		} else {
			SpUtils.putValue(activity, "IS_FIRST_IN", "1");
			SpUtils.putValue(activity, "IS_FIRST_IN_CARE", "1");
			SpUtils.putValue(activity, "IS_FIRST_IN_COLLECTION", "1");
			intent.setClass(activity, HomeActivity.class);
		}
		activity.startActivity(intent);

		// animationDone is set before finishIfReady so that this call sees the animation side as
		// finished; WelcomeConfigCallback does the same with requestDone.
		activity.animationDone = true;
		activity.finishIfReady();
	}
}
