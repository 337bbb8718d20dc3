/*
 * Back control for the comment screen that first dismisses the soft keyboard and leaves the screen
 * only when there was no keyboard to hide.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentCloseClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentCloseClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //如果键盘存在，则关闭键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        boolean isOpen = false;
        // A true result is taken as the keyboard having been open, and this tap ends there; a
        // later tap with the keyboard gone calls onBackPressed.
        isOpen = imm.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(),
                0);
        if (!isOpen) {
            activity.onBackPressed();
        }
    }
}
