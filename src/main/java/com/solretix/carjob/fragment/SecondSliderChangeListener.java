/*
 * Keeps the welfare rating labels in step with the welfare slider. Each change shows the numeric
 * progress and one of four captions chosen by quarter band.
 */
package com.solretix.carjob.fragment;

import android.widget.SeekBar;

class SecondSliderChangeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {

	final EnterpriseFragment fragment;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads welfareSeekBar.getProgress() instead of the callback's progress argument, so the
		// labels track the welfare bar itself.
		fragment.welfareNumText.setText(String.valueOf(fragment.welfareSeekBar.getProgress()));
		// Bands are [0,25), [25,50), [50,75) and [75,100): progress 25 fails the first check and
		// passes the second. Values of 100 or more change no caption.
		if (fragment.welfareSeekBar.getProgress() >= 0
				&& fragment.welfareSeekBar.getProgress() < 25)
			fragment.welfareText.setText("双手无力，家徒四壁");
		if (fragment.welfareSeekBar.getProgress() >= 25
				&& fragment.welfareSeekBar.getProgress() < 50)
			fragment.welfareText.setText("福利待遇过得去，进步空间依然大");
		if (fragment.welfareSeekBar.getProgress() >= 50
				&& fragment.welfareSeekBar.getProgress() < 75)
			fragment.welfareText.setText("奔向小康社会，共享美好生活");
		if (fragment.welfareSeekBar.getProgress() >= 75
				&& fragment.welfareSeekBar.getProgress() < 100)
			fragment.welfareText.setText("平地一声雷，陡然而富");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	SecondSliderChangeListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
