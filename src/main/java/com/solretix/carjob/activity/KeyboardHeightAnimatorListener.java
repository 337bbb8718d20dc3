/*
 * Animator update listener that copies each animated integer into the content layout height and
 * calls requestLayout, so the workaround's content view resizes step by step.
 */
package com.solretix.carjob.activity;

import android.animation.ValueAnimator;

/**
 * 键盘高度的动画监听
 */
class KeyboardHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final AndroidBug5497Workaround workaround;

	KeyboardHeightAnimatorListener(AndroidBug5497Workaround workaround) {
		this.workaround = workaround;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		workaround.contentLayoutParams.height = value.intValue();
		workaround.contentView.requestLayout();
	}
}
