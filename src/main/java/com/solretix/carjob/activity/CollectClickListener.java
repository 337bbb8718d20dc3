package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class CollectClickListener implements View.OnClickListener {

	final AboutJobDetailLoadCallback owner;

	CollectClickListener(AboutJobDetailLoadCallback param1) {
		this.owner = param1;
	}

	@Override
	public void onClick(View view) {
		if (ActivityStack.checkLogin((Context) this.owner.activity)) {
			if ("collected".equals(this.owner.activity.collectText.getTag())) {
				this.owner.activity.applyJob(this.owner.jobId);
			} else {
				this.owner.activity.collectJob(this.owner.jobId);
			}
		}
	}
}
