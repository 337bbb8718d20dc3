/*
 * Switches the comment bar of the job detail screen between three states chosen by message code: 0
 * hides the whole bar, 1 shows a tappable prompt text in place of the input, and 2 opens the input
 * with a reply hint and the keyboard. The handler reaches the bar's views through the activity it
 * holds. In state 1 it hands itself to JobDetailReplyEvaluateListener so the prompt can open
 * EvaluateActivity. Any other code is ignored.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.PhoneUtil;

class JobDetailHandler extends Handler {

    final JobDetailActivity activity;

    JobDetailHandler(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.error("JobDetailActivity收到的msg=======" + msg);
        switch (msg.what) {
            case 0:
                // 隐藏评论栏
                activity.evaluateLayout.setVisibility(View.GONE);

                break;
            case 1:
                activity.evaluateLayout.setVisibility(View.VISIBLE);
                activity.evaluateText.setVisibility(View.VISIBLE);
                activity.evaluateEdit.setVisibility(View.GONE);
                // The input and send button are hidden in this state, and each code 1 message
                // attaches a new listener that replaces any earlier one on the prompt text.
                activity.evaluateSendButton.setVisibility(View.GONE);

                // 回复评论栏
                activity.evaluateText.setOnClickListener(new JobDetailReplyEvaluateListener(this));

                break;
            case 2:
                activity.evaluateLayout.setVisibility(View.VISIBLE);
                activity.evaluateText.setVisibility(View.GONE);

                activity.evaluateEdit.setVisibility(View.VISIBLE);
                activity.evaluateSendButton.setVisibility(View.VISIBLE);

                activity.evaluateEdit.setFocusable(true);
                activity.evaluateEdit.setFocusableInTouchMode(true);

                activity.evaluateEdit.requestFocus();

                activity.evaluateEdit.findFocus();
                activity.evaluateEdit.setCursorVisible(true);

                // 手机号中间几位打码显示
                if (PhoneUtil.isMobileNumber(CarApplication.replyHintName)) {
                    // The masked hint keeps the first three characters and everything from index 9
                    // on, with six asterisks between; for an 11-character number that leaves three
                    // leading and two trailing digits. Both substring calls need replyHintName to
                    // hold at least 9 characters.
                    activity.evaluateEdit.setHint("回复" + CarApplication.replyHintName.substring(0, 3)
                            + "******" + CarApplication.replyHintName.substring(9, CarApplication.replyHintName
                            .length()) + ": ");
                } else {
                    activity.evaluateEdit.setHint("回复" + CarApplication.replyHintName + ": ");
                }


                // 唤出系统键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            default:
                break;
        }
    }
}
