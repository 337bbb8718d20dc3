/*
 * Handles taps on the comment prompt text that JobDetailHandler sets up for code 1, opening
 * EvaluateActivity through the handler's activity when checkLogin() returns true.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

class JobDetailReplyEvaluateListener implements View.OnClickListener {

    final JobDetailHandler handler;

    JobDetailReplyEvaluateListener(JobDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // 能进行评论时才进入评价页
        if (handler.activity.checkLogin()) {
            Intent intent = new Intent(handler.activity, EvaluateActivity.class);
            handler.activity.startActivity(intent);
        }
    }
}
