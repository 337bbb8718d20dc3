/*
 * Click handler on collectLayout with the same logic as CollectButtonListener on collectText, so
 * tapping either one toggles the save. A "collected" tag calls cancelCollect and anything else
 * calls collectJob; nothing happens unless checkLogin passes.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class CollectToggleListener implements View.OnClickListener {
    final JobDetailCallback callback;

    CollectToggleListener(JobDetailCallback jobDetailCallback) {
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
