package com.solretix.carjob.activity;

import android.view.View;

class AboutJobDetailClickListener2 implements View.OnClickListener {
    final AboutJobDetailActivity activity;

    AboutJobDetailClickListener2(AboutJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the share fields AboutJobDetailLoadCallback filled. The third argument is always null here.
        activity.share(activity.shareTitle, activity.shareContent, null, activity.shareUrl, activity.shareImg);
    }
}
