/*
 * Handles a click on a followed-company row's cancel area. It posts the operation code, the
 * logged-in user id and the row's company id to the shared endpoint, and passes the row position
 * to JobFavorCancelCallback so the row can be removed after a successful reply.
 */
package com.solretix.carjob.adapter;

import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobFavorCompanyVo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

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
        // A new HttpUtils is made per click, and send returns before the callback runs.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "813");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        // The company id is sent under the name companyAttentionId, and the position goes only to
        // the callback.
        params.addBodyParameter("companyAttentionId", item.getCompany_id());
        httpUtils.send("https://api.jobboard.example/app_v1.0/",
                params, new JobFavorCancelCallback(this, params, position));
    }
}
