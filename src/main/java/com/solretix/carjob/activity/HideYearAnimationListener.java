/*
 * Second half of the year-to-month switch in SalaryTypeCheckListener: the month layout is toggled
 * only in onAnimationEnd, so the two layouts never change at once; start and repeat events are
 * ignored.
 */
package com.solretix.carjob.activity;

import android.view.animation.Animation;

/**
 * Once the year layout has collapsed, expands the month layout.
 */
class HideYearAnimationListener implements Animation.AnimationListener {
	final SalaryTypeCheckListener owner;

	HideYearAnimationListener(SalaryTypeCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.toggleVisibility(owner.activity.monthLayout);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
