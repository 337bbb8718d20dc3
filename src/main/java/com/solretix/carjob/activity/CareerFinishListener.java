/*
 * Closes the career picker without setting a result, so the caller receives RESULT_CANCELED unless
 * a result was set elsewhere.
 */
package com.solretix.carjob.activity;

import android.view.View;

/**
 * 完成事件监听器
 */
class CareerFinishListener implements View.OnClickListener {
	final CareerActivity activity;

	CareerFinishListener(CareerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
