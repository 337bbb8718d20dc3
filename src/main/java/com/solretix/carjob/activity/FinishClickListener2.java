/*
 * Closes SetPasswordActivity on click; no result is set here.
 */
package com.solretix.carjob.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final SetPasswordActivity activity;
	
	FinishClickListener2(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
