package com.solretix.carjob.activity;

import android.view.View;

class AdBackClickListener implements android.view.View.OnClickListener {

	final AdWebViewActivity activity;

	AdBackClickListener(AdWebViewActivity adwebviewactivity) {
		activity = adwebviewactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
