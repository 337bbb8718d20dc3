/*
 * Opens JobDetailActivity for a tapped application record. The job and company ids go through
 * SpUtils stored values rather than intent extras, and the flag extra is set to "1".
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.entity.JobAplyRecordVo;
import com.solretix.carjob.util.SpUtils;

class JobDetailClickListener implements View.OnClickListener {

	final JobAplyRecordVo job;
	final JobBiddingAdapter owner;

	JobDetailClickListener(JobBiddingAdapter owner, JobAplyRecordVo job) {
		this.owner = owner;
		this.job = job;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, JobDetailActivity.class);
		// Both ids are written before startActivity is called.
		SpUtils.putValue(owner.activity, "job_id", job.getJob_id());
		SpUtils.putValue(owner.activity, "KEY_COMPANY_ID", job.getCompany_id());
		intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
		owner.activity.startActivity(intent);
	}
}
