/*
 * Opens the job detail screen for a tapped row, first storing the job's id with SpUtils under
 * "job_id" instead of passing it in the intent.
 */
package com.solretix.carjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.activity.AboutJobDetailActivity;
import com.solretix.carjob.entity.AllJobItemVo;
import com.solretix.carjob.util.SpUtils;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final EnterpriseJobListFragment fragment;

    JobItemClickListener(EnterpriseJobListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // List positions run one ahead of adapter positions: row 3 reads item 2. Position 0 is
        // left as 0, so rows 0 and 1 both open item 0.
        if (position > 0) {
            position = position - 1;
        }
        Intent intent = new Intent(fragment.context, AboutJobDetailActivity.class);

        SpUtils.putValue(fragment.context, "job_id", ((AllJobItemVo) fragment.adapter.getItem(position)).getId());

        intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
        intent.putExtra("IS_TO_ENTERPRISE", "0");
        fragment.context.startActivity(intent);
    }
}
