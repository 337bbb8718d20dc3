/*
 * Sends the text typed in the job detail comment box through activity.submitComment, taking the
 * target ids from CarApplication's shared reply state.
 */
package com.solretix.carjob.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solretix.carjob.app.CarApplication;

class JobDetailSendListener implements View.OnClickListener {

    final JobDetailActivity activity;

    JobDetailSendListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String comment = activity.evaluateEdit.getText().toString();
        String withoutSpaces = comment.replace(" ", "");
        // An empty box does nothing, and text made only of spaces gets a toast instead. Only the
        // space character is stripped, so a tab or a line break on its own still counts as content
        // and is sent.
        if (!TextUtils.isEmpty(comment)) {
            if ("".equals(withoutSpaces)) {
                Toast.makeText(activity, "不能发送空白内容", Toast.LENGTH_LONG).show();
            } else {
                activity.submitComment(CarApplication.commentObjectId,
                        CarApplication.getLoginUserId(), CarApplication.replyToCommentId, "1");
            }
        }
    }
}
