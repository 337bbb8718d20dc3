/*
 * Updates ActDetailActivity's comment label from the shared CarApplication.commentCount when it
 * handles a message whose what is 0.
 */
package com.solretix.carjob.activity;

import android.os.Handler;
import android.os.Message;

import com.solretix.carjob.app.CarApplication;

class CommentCountHandler extends Handler {
    final ActDetailActivity activity;

    CommentCountHandler(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored; the count is read when the message is handled, not
        // carried in it.
        switch (msg.what) {
            // 更新评论个数
            case 0:
                activity.commentText.setText(String.valueOf(CarApplication
                        .commentCount));
                break;
            default:
                break;
        }
    }
}
