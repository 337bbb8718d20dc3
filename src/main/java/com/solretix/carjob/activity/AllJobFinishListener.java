/*
 * Click handler that closes the job list screen by finishing its activity, without setting any
 * result first.
 */
package com.solretix.carjob.activity;

import android.view.View;

class AllJobFinishListener implements View.OnClickListener {

	final AllJobActivity activity;
	AllJobFinishListener(AllJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
