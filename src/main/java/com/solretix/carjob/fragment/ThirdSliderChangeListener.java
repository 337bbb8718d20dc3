/*
 * Keeps the strength rating labels in step with the strength slider. Each change shows the numeric
 * progress and one of four captions chosen by quarter band.
 */
package com.solretix.carjob.fragment;

import android.widget.SeekBar;

class ThirdSliderChangeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {

	final EnterpriseFragment fragment;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Takes progress from strengthSeekBar rather than the progress parameter, so the text
		// follows the strength bar.
		fragment.strengthNumText.setText(String.valueOf(fragment.strengthSeekBar.getProgress()));
		// Bands are [0,25), [25,50), [50,75) and [75,100): progress 49 lands in the second band
		// and 50 in the third. Values of 100 or more leave the previous caption.
		if (fragment.strengthSeekBar.getProgress() >= 0
				&& fragment.strengthSeekBar.getProgress() < 25)
			fragment.strengthText.setText("夜以继日累成狗，披星戴月何时归");
		if (fragment.strengthSeekBar.getProgress() >= 25
				&& fragment.strengthSeekBar.getProgress() < 50)
			fragment.strengthText.setText("缺少闲暇，无心烦恼");
		if (fragment.strengthSeekBar.getProgress() >= 50
				&& fragment.strengthSeekBar.getProgress() < 75)
			fragment.strengthText.setText("工作轻松欢乐多");
		if (fragment.strengthSeekBar.getProgress() >= 75
				&& fragment.strengthSeekBar.getProgress() < 100)
			fragment.strengthText.setText("采菊东篱下，悠然见南山");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	ThirdSliderChangeListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
