package com.solretix.carjob.fragment;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.SpUtils;

/**
 * Opens JobDetailActivity with mode flag "2". The job and company ids travel through preferences
 * rather than intent extras, and companyId is also copied into CarApplication.commentObjectId.
 */
class CompanyJumpListener implements View.OnClickListener {
    final JobDetailCallback callback;

    CompanyJumpListener(JobDetailCallback jobDetailCallback) {
        this.callback = jobDetailCallback;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.callback.fragment.activity, JobDetailActivity.class);
        SpUtils.putValue(this.callback.fragment.activity, "job_id", this.callback.jobId);
        SpUtils.putValue(this.callback.fragment.activity, "KEY_COMPANY_ID", this.callback.fragment.companyId);
        CarApplication.commentObjectId = this.callback.fragment.companyId;
        intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "2");
        this.callback.fragment.startActivity(intent);
    }
}
