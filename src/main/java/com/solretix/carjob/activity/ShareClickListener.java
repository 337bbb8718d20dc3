/*
 * Starts sharing the activity detail page with the share fields that ActDetailCallback stored;
 * they are read at tap time, and the third argument is always null.
 */
package com.solretix.carjob.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ActDetailCallback callback;

    ShareClickListener(ActDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.share(callback.activity.actShareTitle,
                callback.activity.actShareContent, null,
                callback.activity.shareUrl, callback.activity.actShareImg);
    }
}
