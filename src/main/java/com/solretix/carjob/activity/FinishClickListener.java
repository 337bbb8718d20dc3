/*
 * Closes SalaryActivity on click without calling setResult, so, unlike ConfirmClickListener, no
 * salary goes back.
 */
package com.solretix.carjob.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SalaryActivity activity;

	FinishClickListener(SalaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
