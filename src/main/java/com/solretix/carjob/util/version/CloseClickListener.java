/*
 * Click handler that finishes the given upgrade activity; it backs that activity's close button.
 */
package com.solretix.carjob.util.version;

import android.view.View;

/**
 * 退出activity
 */
class CloseClickListener implements View.OnClickListener {
	final  VersionUpgradeActivity activity;
	
	CloseClickListener(VersionUpgradeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
