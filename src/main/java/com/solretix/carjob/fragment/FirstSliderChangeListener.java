/*
 * Keeps the environment rating labels in step with the environment slider. Each progress change
 * writes the number and picks one of four captions by quarter-range band.
 */
package com.solretix.carjob.fragment;

import android.widget.SeekBar;

class FirstSliderChangeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {

	final EnterpriseFragment fragment;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads progress from the fragment's environmentSeekBar, not from the progress argument,
		// so the labels follow that bar whichever bar fires the event.
		fragment.environmentNumText.setText(String.valueOf(fragment.environmentSeekBar.getProgress()));
		// Bands are [0,25), [25,50), [50,75) and [75,100): progress 60 passes only the third
		// check. A value of 100 or more passes none, so the previous caption stays.
		if (fragment.environmentSeekBar.getProgress() >= 0
				&& fragment.environmentSeekBar.getProgress() < 25)
			fragment.environmentText.setText("穷山恶水，房屋尽毁");
		if (fragment.environmentSeekBar.getProgress() >= 25
				&& fragment.environmentSeekBar.getProgress() < 50)
			fragment.environmentText.setText("基本配置，得过且过");
		if (fragment.environmentSeekBar.getProgress() >= 50
				&& fragment.environmentSeekBar.getProgress() < 75)
			fragment.environmentText.setText("一如既往，熟悉的赶脚");
		if (fragment.environmentSeekBar.getProgress() >= 75
				&& fragment.environmentSeekBar.getProgress() < 100)
			fragment.environmentText.setText("外有万千风景，内有锦绣华亭");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	FirstSliderChangeListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
