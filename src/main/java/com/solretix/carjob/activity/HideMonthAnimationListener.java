/*
 * Second half of the month-to-year switch in SalaryTypeCheckListener: the year layout is toggled
 * only in onAnimationEnd, so it never shows while the month collapse is still running; start and
 * repeat events are ignored.
 */
package com.solretix.carjob.activity;

import android.view.animation.Animation;

/**
 * Once the month layout has collapsed, expands the year layout.
 */
class HideMonthAnimationListener implements Animation.AnimationListener {
	final SalaryTypeCheckListener owner;

	HideMonthAnimationListener(SalaryTypeCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.toggleVisibility(owner.activity.yearLayout);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
