/*
 * Keeps the platform rating labels in step with the platform slider. Each change shows the numeric
 * progress and one of four captions chosen by quarter band.
 */
package com.solretix.carjob.fragment;

import android.widget.SeekBar;

class FourthSliderChangeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {

	final EnterpriseFragment fragment;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Uses platformSeekBar.getProgress() rather than the callback's progress parameter, so the
		// text always reflects the platform bar.
		fragment.platformNumText.setText(String.valueOf(fragment.platformSeekBar.getProgress()));
		// Bands are [0,25), [25,50), [50,75) and [75,100): progress 80 passes only the last check.
		// Values of 100 or more leave the caption unchanged.
		if (fragment.platformSeekBar.getProgress() >= 0
				&& fragment.platformSeekBar.getProgress() < 25)
			fragment.platformText.setText("庙小妖气重，池浅乌龟多");
		if (fragment.platformSeekBar.getProgress() >= 25
				&& fragment.platformSeekBar.getProgress() < 50)
			fragment.platformText.setText("得到的都是侥幸，失去的都是人生");
		if (fragment.platformSeekBar.getProgress() >= 50
				&& fragment.platformSeekBar.getProgress() < 75)
			fragment.platformText.setText("谈笑有鸿儒，往来无白丁");
		if (fragment.platformSeekBar.getProgress() >= 75
				&& fragment.platformSeekBar.getProgress() < 100)
			fragment.platformText.setText("群星璀璨，前途无限");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	FourthSliderChangeListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
