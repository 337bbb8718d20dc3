/*
 * Opens EvaluateActivity from the job detail screen when the evaluation control is tapped, but
 * only if the activity's checkLogin() returns true; otherwise the tap does nothing.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

class JobDetailEvaluateListener implements View.OnClickListener {

    final JobDetailActivity activity;

    JobDetailEvaluateListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkLogin()) {
            Intent intent = new Intent(activity, EvaluateActivity.class);
            activity.startActivity(intent);
        }
    }
}
