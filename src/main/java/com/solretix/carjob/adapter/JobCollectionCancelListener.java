package com.solretix.carjob.adapter;

import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobCollectionVo;

class JobCollectionCancelListener implements View.OnClickListener {
    final JobCollectionAdapter adapter;
    final int position;
    final JobCollectionVo item;

    JobCollectionCancelListener(JobCollectionAdapter adapter, int position, JobCollectionVo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        cancelCollection(position, item);
    }

    private void cancelCollection(final int position, final JobCollectionVo item) {
        com.lidroid.xutils.b httpUtils = new com.lidroid.xutils.b();
        com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
        params.b("por", "811");
        params.b("userId", CarApplication.getLoginUserId());
        params.b("jobId", item.getJob_id());
        httpUtils.a("https://api.jobboard.example/app_v1.0/",
                params, new JobCollectionCancelCallback(this, params, position));
    }
}
