/*
 * Opens the job detail screen for a tapped collection row. The row's job id and company id are
 * written through SpUtils under "job_id" and "KEY_COMPANY_ID". The intent carries only the flag
 * "1", so the detail screen gets the ids from those stored values.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.JobCollectionVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectionActivity activity;

	MyCollectionItemClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, JobDetailActivity.class);
		LogUtils.info("position==" + position);
		// List positions above zero run one ahead of adapter items: position 3 reads item 2, while
		// positions 0 and 1 both read item 0.
		if (position > 0) {
			position -= 1;
		}

		JobCollectionVo item = activity.adapter.getItem(position);

		SpUtils.putValue(activity, "job_id", item.getJob_id());
		SpUtils.putValue(activity, "KEY_COMPANY_ID",
				item.getCompany_id());
		intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
		activity.startActivity(intent);

	}
}
