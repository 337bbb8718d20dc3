package com.solretix.carjob.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final SetPasswordActivity activity;
	
	FinishClickListener2(SetPasswordActivity param1) {
		this.activity = param1;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
