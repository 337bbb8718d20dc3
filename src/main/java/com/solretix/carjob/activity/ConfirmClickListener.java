/*
 * Returns the chosen salary from SalaryActivity to its caller and closes the screen.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solretix.carjob.entity.SalaryVo;

class ConfirmClickListener implements View.OnClickListener {

	final SalaryActivity activity;

	ConfirmClickListener(SalaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With no selection the click is ignored. Otherwise the SalaryVo is sent back with
		// RESULT_OK, keyed by the class's canonical name.
		if (this.activity.selectedSalary != null) {
			Intent intent = new Intent();
			intent.putExtra(SalaryVo.class.getCanonicalName(), this.activity.selectedSalary);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
