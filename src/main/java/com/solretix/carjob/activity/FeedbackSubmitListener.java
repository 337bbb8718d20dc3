/*
 * Click handler that reads feedbackEdit and passes its text to activity.sendFeedback, except when
 * the text is exactly empty, which only shows a prompt toast; whitespace-only text is still sent.
 */
package com.solretix.carjob.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
    final OpinionFeedbackActivity activity;

    FeedbackSubmitListener(OpinionFeedbackActivity opinionFeedbackActivity) {
        this.activity = opinionFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        if ("".equals(this.activity.feedbackEdit.getText().toString())) {
            this.activity.showToast("请输入您宝贵的意见吧~");
        } else {
            this.activity.sendFeedback(this.activity.feedbackEdit.getText().toString());
        }
    }
}
