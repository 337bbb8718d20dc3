package com.solretix.carjob.activity;

import android.view.View;

class JobDetailSubmitListener implements View.OnClickListener {

    final JobDetailActivity activity;

    JobDetailSubmitListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the job or company: setShareInfo stored its share url, title, content and
        // image in these fields.
        activity.share(activity.detailShareTitle, activity.detailShareContent, null, activity.detailShareUrl, activity.detailShareImg);
    }
}
