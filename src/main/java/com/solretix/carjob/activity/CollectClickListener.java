/*
 * Toggles a job's collected state from the job detail screen, reading the collect text's tag as
 * the current state.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class CollectClickListener implements View.OnClickListener {

	final AboutJobDetailLoadCallback owner;

	CollectClickListener(AboutJobDetailLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Nothing happens unless ActivityStack.checkLogin passes for the activity. A tag equal to
		// "collected" uncollects the job; any other tag, including null, collects it.
		if (ActivityStack.checkLogin(this.owner.activity)) {
			if ("collected".equals(this.owner.activity.collectText.getTag())) {
				this.owner.activity.uncollectJob(this.owner.jobId);
			} else {
				this.owner.activity.collectJob(this.owner.jobId);
			}
		}
	}
}
