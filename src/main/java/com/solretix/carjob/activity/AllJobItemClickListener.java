/*
 * Opens the detail screen for a tapped job in the list. The job id is not put in the intent; it is
 * saved through SpUtils under the key "job_id". The intent carries only the
 * "IS_TO_JOBDETAIL_OR_ENTERPRISE" flag set to "1".
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.util.SpUtils;

class AllJobItemClickListener implements AdapterView.OnItemClickListener {
	final AllJobRequestCallback parent;

	AllJobItemClickListener(AllJobRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any position above zero is shifted down by one before it indexes the adapter, so tapping
		// row 3 reads adapter item 2. Position 0 stays 0, so rows 0 and 1 both open adapter item
		// 0.
		if(position>0){
			position--;
		}
		Intent intent = new Intent(this.parent.activity, JobDetailActivity.class);
		SpUtils.putValue(this.parent.activity, "job_id", this.parent.activity.adapter.getItem(position).getId());
		intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
		this.parent.activity.startActivity(intent);
	
		
	}

}
