/*
 * Opens the detail screen for a tapped favourite-company row. Before starting it, the listener
 * stores the row's ids through SpUtils and sets CarApplication.commentObjectId to the company id.
 * It also passes the flag "2", where the job list listeners pass "1".
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobFavorCompanyVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

class MyFavorCompanyItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavorCompanyActivity activity;

	MyFavorCompanyItemClickListener(MyFavorCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtils.info("position==" + position);
		// Positions above zero map one lower: position 4 reads item 3, while positions 0 and 1
		// both read item 0.
		if (position > 0) {
			position -= 1;
		}

		JobFavorCompanyVo item = activity.adapter.getItem(position);

		Intent intent = new Intent(activity, JobDetailActivity.class);

		// "job_id" is filled from the row's own getId value; JobFavorCompanyVo has no separate job
		// id read here.
		SpUtils.putValue(activity, "job_id",
				item.getId());
		SpUtils.putValue(activity, "KEY_COMPANY_ID",
				item.getCompany_id());
		CarApplication.commentObjectId=item.getCompany_id();
		intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "2");
		activity.startActivity(intent);
	}
}
