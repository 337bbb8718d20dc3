package com.solretix.carjob.adapter;

import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobFavorCompanyVo;

class JobFavorCancelListener implements View.OnClickListener {
    final JobFavorCompanyAdapter adapter;
    final int position;
    final JobFavorCompanyVo item;

    JobFavorCancelListener(JobFavorCompanyAdapter adapter, int position, JobFavorCompanyVo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        cancelFavor(position, item);
    }

    private void cancelFavor(final int position, final JobFavorCompanyVo item) {
        com.lidroid.xutils.b httpUtils = new com.lidroid.xutils.b();
        com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
        params.b("por", "813");
        params.b("userId", CarApplication.getLoginUserId());
        params.b("companyAttentionId", item.getCompany_id());
        httpUtils.a("https://api.jobboard.example/app_v1.0/",
                params, new JobFavorCancelCallback(this, params, position));
    }
}
