/*
 * Confirm button for the career picker. It returns the activity's selectedCities as an extra,
 * keyed by the canonical class name of SelectedCity, with RESULT_OK, and then closes the screen.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solretix.carjob.entity.SelectedCity;

/**
 * 确定事件监听器
 */
class CareerConfirmListener implements View.OnClickListener {
	final CareerActivity activity;

	CareerConfirmListener(CareerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra(SelectedCity.class.getCanonicalName(), activity.selectedCities);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
