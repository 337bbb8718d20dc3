/*
 * Click handler on collectText that toggles the saved state for a logged-in user. A "collected"
 * tag calls cancelCollect, and any other tag or none calls collectJob, both with the callback's
 * jobId. When checkLogin fails, nothing is sent.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class CollectButtonListener implements View.OnClickListener {
    final JobDetailCallback callback;

    CollectButtonListener(JobDetailCallback jobDetailCallback) {
        this.callback = jobDetailCallback;
    }

    @Override
    public void onClick(View view) {
        if (ActivityStack.checkLogin(this.callback.fragment.activity)) {
            if ("collected".equals(this.callback.fragment.collectText.getTag())) {
                this.callback.fragment.cancelCollect(this.callback.jobId);
                return;
            }
            this.callback.fragment.collectJob(this.callback.jobId);
        }
    }
}
