package com.solretix.carjob.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SalaryActivity activity;

	FinishClickListener(SalaryActivity param1) {
		this.activity = param1;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
