/*
 * Apply button handler. For a logged-in user it calls applyJob with an empty first argument, the
 * jobId, and the matching score read from fragment.jobDetail at the moment of the click.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class MatchingClickListener implements View.OnClickListener {
    final JobDetailCallback callback;

    MatchingClickListener(JobDetailCallback jobDetailCallback) {
        this.callback = jobDetailCallback;
    }

    @Override
    public void onClick(View view) {
        if (ActivityStack.checkLogin(this.callback.fragment.activity)) {
            this.callback.fragment.applyJob("", this.callback.jobId, this.callback.fragment.jobDetail.getMatching());
        }
    }
}
