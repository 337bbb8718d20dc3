/*
 * Opens JobDetailActivity for a company message. Before starting it, it stores the message's job
 * and company ids in shared preferences and the company id in CarApplication.commentObjectId, as
 * JobItemClickListener does for job rows. Unlike that listener, it writes both ids without null
 * checks. Any exception during the hand-off is printed and swallowed, so a failed click changes
 * nothing on screen.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.MsgCompanyVo;
import com.solretix.carjob.util.SpUtils;

class MsgCompanyClickListener implements View.OnClickListener {
    final MsgCompanyAdapter adapter;
    final MsgCompanyVo item;

    MsgCompanyClickListener(MsgCompanyAdapter adapter, MsgCompanyVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(adapter.activity, JobDetailActivity.class);
            SpUtils.putValue(adapter.activity, "job_id", item.getJob_id());
            SpUtils.putValue(adapter.activity, "KEY_COMPANY_ID", item.getCompany_id());
            CarApplication.commentObjectId = item.getCompany_id();
            i.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
            adapter.activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
