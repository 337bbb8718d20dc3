/*
 * Send control for the comment box. It rejects blank input and otherwise calls sendComment with
 * the activity id and CarApplication.replyToCommentId.
 */
package com.solretix.carjob.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solretix.carjob.app.CarApplication;

class CommentSendClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String comment = activity.commentEdit.getText().toString();
        String withoutSpaces = comment.replace(" ", "");
        // Empty text does nothing. Text made only of plain spaces, such as "   ", becomes "" after
        // replace and gets a toast. Tabs and newlines are not stripped, so they count as content.
        if (TextUtils.isEmpty(comment)) {

        } else if ("".equals(withoutSpaces)) {
            Toast.makeText(activity, "不能发送空白内容", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendComment(activity.activityId, CarApplication.replyToCommentId, "2");
        }
    }
}
