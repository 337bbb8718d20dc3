/*
 * Closes the ad web view screen when the view it is attached to is clicked.
 */
package com.solretix.carjob.activity;

import android.view.View;

class AdBackClickListener implements android.view.View.OnClickListener {

	final AdWebViewActivity activity;

	AdBackClickListener(AdWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
