/*
 * Opens the job detail screen for a tapped row of today's deliveries. The row's ids are stored
 * through SpUtils under "job_id" and "KEY_COMPANY_ID", and the intent carries only the flag "1".
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.JobDeliveryTodayVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;

class MyDeliveryTodayItemClickListener implements AdapterView.OnItemClickListener {
	final MyDeliveryTodayActivity activity;

	MyDeliveryTodayItemClickListener(MyDeliveryTodayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, JobDetailActivity.class);
		LogUtils.info("position==" + position);
		// Positions above zero map to the item one lower: position 2 reads item 1, while positions
		// 0 and 1 both read item 0.
		if (position > 0) {
			position -= 1;
		}

		JobDeliveryTodayVo item = activity.adapter.getItem(position);

		// Each id is stored only when it is not blank. A blank id leaves whatever value is already
		// stored under that key.
		if (StringUtils.isNotBlank(item.getJob_id()))
		SpUtils.putValue(activity, "job_id", item.getJob_id());
		if (StringUtils.isNotBlank(item.getCompany_id()))
		SpUtils.putValue(activity, "KEY_COMPANY_ID",
				item.getCompany_id());
		intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
		activity.startActivity(intent);

	}
}
