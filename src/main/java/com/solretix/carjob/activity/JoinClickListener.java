/*
 * Handles taps on the like area of the activity detail page: after a login check it locks the area
 * and sends either a like or a cancel for the callback's activityId.
 */
package com.solretix.carjob.activity;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final ActDetailCallback callback;

    JoinClickListener(ActDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (!callback.activity.checkLogin()) {
            return;
        }

        // Locked until a reply handler makes it clickable again, as CancelPraiseCallback does on
        // success, so a double tap sends only one request.
        callback.activity.likeLayout.setClickable(false);
        // isLiked chooses between sending a praise and cancelling one.
        if (!callback.activity.isLiked) {
            callback.activity.likeActivity(callback.activityId);
        } else {
            callback.activity.cancelPraise(callback.activityId);
        }
    }
}
