/*
 * Opens JobDetailActivity for a job row of JobListAdapter. It passes the job through shared
 * preferences and a static field instead of intent extras. The job id is stored only when present,
 * and the company id is stored or replaced by an empty string. CarApplication.commentObjectId
 * receives the company id even when it is null.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

class JobItemClickListener implements View.OnClickListener {
    final JobListAdapter adapter;
    final JobVo job;

    JobItemClickListener(JobListAdapter adapter, JobVo job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        LogUtils.info("convertView.onClick");
        Intent i = new Intent(this.adapter.context, JobDetailActivity.class);
        // A null id leaves any job_id saved by an earlier click in place.
        if (null != job.getId()) {
            SpUtils.putValue(this.adapter.context, "job_id",
                    job.getId());
        }
        if (job.getCompany_id() != null) {
            SpUtils.putValue(this.adapter.context, "KEY_COMPANY_ID",
                    job.getCompany_id());
        } else {
            // Writing an empty string overwrites the company id stored by a previous click.
            SpUtils.putValue(this.adapter.context, "KEY_COMPANY_ID", "");
        }
        CarApplication.commentObjectId = job.getCompany_id();

        // MsgCompanyClickListener sends this same extra with the same value.
        i.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
        adapter.context.startActivity(i);
    }
}
