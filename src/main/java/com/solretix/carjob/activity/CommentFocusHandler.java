/*
 * Prepares the comment box for a reply when message 0 arrives. It focuses commentEdit, sets a hint
 * naming CarApplication.replyHintName and toggles the soft keyboard. Any other message code is
 * ignored.
 */
package com.solretix.carjob.activity;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.PhoneUtil;

class CommentFocusHandler extends Handler {

    final CommentActivity activity;

    CommentFocusHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.commentEdit.setFocusable(true);
                activity.commentEdit.setFocusableInTouchMode(true);
                activity.commentEdit.requestFocus();
                activity.commentEdit.findFocus();
                activity.commentEdit.setCursorVisible(true);
                // A name that PhoneUtil accepts as a mobile number is masked. For an 11-character
                // value, characters 0 to 2 and 9 to 10 are kept, and six asterisks replace the
                // middle six.
                if (PhoneUtil.isMobileNumber(CarApplication.replyHintName)) {
                    activity.commentEdit.setHint("回复" + CarApplication.replyHintName.substring(0, 3) + "******"
                            + CarApplication.replyHintName.substring(9, CarApplication.replyHintName.length()) + ": ");
                } else {
                    activity.commentEdit.setHint("回复" + CarApplication.replyHintName + ": ");
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state, so it opens only if it was
                // closed at this point.
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }
}
