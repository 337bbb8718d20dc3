/*
 * Opens CommentActivity for the current activity, passing activity.activityId under the extra key
 * ACTIVITY_ID.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

/**
 * Open comment click listener class
 */
class OpenCommentClickListener implements View.OnClickListener {
    final ActDetailActivity activity;

    OpenCommentClickListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("ACTIVITY_ID", activity.activityId);
        activity.startActivity(intent);
    }
}
