/*
 * Opens JobDetailActivity for a tapped row of MyResumeReviewActivity's review list. The row's
 * company id is passed through SpUtils storage rather than the intent; the intent carries only a
 * fixed "2" extra.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.ResumeReviewVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final MyResumeReviewActivity activity;

    ReviewItemClickListener(MyResumeReviewActivity myResumeReviewActivity) {
        this.activity = myResumeReviewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, JobDetailActivity.class);
        LogUtils.info("position==" + i);
        // Skip the list header
        if (i > 0) {
            i--;
        }
        ResumeReviewVo resumeReviewVo = this.activity.reviewAdapter.getItem(i);
        SpUtils.putValue(this.activity, "KEY_COMPANY_ID", resumeReviewVo.getCompany_id());
        intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "2");
        this.activity.startActivity(intent);
    }
}
