/*
 * Collects or uncollects the job held by the detail-load callback when a view is clicked, but only
 * if the login check passes.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class CollectClickListener2 implements android.view.View.OnClickListener {
    final AboutJobDetailLoadCallback callback;

    CollectClickListener2(AboutJobDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (ActivityStack.checkLogin(callback.activity)) {
            // The collect label's tag records the current state. The string "collected" means the
            // click uncollects the job, and any other tag, null included, means it collects it.
            if ("collected".equals(callback.activity.collectText.getTag())) {
                callback.activity.uncollectJob(callback.jobId);
            } else {
                callback.activity.collectJob(callback.jobId);
            }
        }
    }
}
