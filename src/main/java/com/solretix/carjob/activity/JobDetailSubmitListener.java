package com.solretix.carjob.activity;

import android.view.View;

class JobDetailSubmitListener implements View.OnClickListener {

    final JobDetailActivity activity;

    JobDetailSubmitListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Points the comment target back at the stored parent comment fields, with null passed in
        // the third slot.
        activity.setEvaluateTarget(activity.parentId, activity.parentContent, null, activity.objectId, activity.parentUserName);
    }
}
