/*
 * Animator update listener for the workaround. It sets the content view's layout height to each
 * animated integer value and requests a new layout, so the content height follows the keyboard
 * smoothly.
 */
package com.solretix.carjob.activity;

import android.animation.ValueAnimator;

/**
 * 键盘高度的动画监听
 */
class KeyboardHeightAnimatorAltListener implements ValueAnimator.AnimatorUpdateListener {
	final AndroidBug5497Workaround workaround;

	KeyboardHeightAnimatorAltListener(AndroidBug5497Workaround workaround) {
		this.workaround = workaround;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		workaround.contentLayoutParams.height = value.intValue();
		workaround.contentView.requestLayout();
	}
}
