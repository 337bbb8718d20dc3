/*
 * Handles a click on a collection row's cancel button. It posts a form request with an operation
 * code, the logged-in user id and the item's job id. It passes the row position to
 * JobCollectionCancelCallback so that row can be removed once the server confirms.
 */
package com.solretix.carjob.adapter;

import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobCollectionVo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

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
        // A new HttpUtils is made on each click. send runs asynchronously and returns before any
        // callback method runs.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // JobFavorCancelListener posts to the same endpoint with a different por value, so this
        // parameter decides which operation the request performs.
        params.addBodyParameter("por", "811");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        // Only the job id identifies what to cancel, and the row position stays on the client.
        params.addBodyParameter("jobId", item.getJob_id());
        httpUtils.send("https://api.jobboard.example/app_v1.0/",
                params, new JobCollectionCancelCallback(this, params, position));
    }
}
