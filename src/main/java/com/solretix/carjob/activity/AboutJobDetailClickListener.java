/*
 * Click handler that makes the view it is attached to act like the back key on the job detail
 * screen, by calling onBackPressed.
 */
package com.solretix.carjob.activity;

import android.view.View;

class AboutJobDetailClickListener implements View.OnClickListener {
	final AboutJobDetailActivity activity;
	
	AboutJobDetailClickListener(AboutJobDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	
	}

}
