/*
 * Click handler that submits a resume for the job held by its AboutJobDetailLoadCallback, but only
 * after ActivityStack.checkLogin passes for that activity; the job detail's matching value is sent
 * along.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class JobDetailClickListener implements View.OnClickListener {

	final AboutJobDetailLoadCallback parent;

	JobDetailClickListener(AboutJobDetailLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (ActivityStack.checkLogin(parent.activity)) {

			parent.activity.submitResume("",
					parent.jobId, parent.activity.jobDetail.getMatching());

		}
	}
}
