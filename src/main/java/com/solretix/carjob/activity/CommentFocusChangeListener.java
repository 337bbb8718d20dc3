package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.StringUtils;

class CommentFocusChangeListener implements View.OnFocusChangeListener {

    final CommentActivity activity;

    CommentFocusChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only a user with a non-blank user id may type. Otherwise a gained focus is dropped and
        // the login screen opens; the loss that clearFocus reports back does nothing more.
        if (StringUtils.isNotBlank(CarApplication.getLoginUserId())) {
            activity.commentEdit.setFocusable(true);
            activity.commentEdit.setFocusableInTouchMode(true);
            activity.commentEdit.requestFocus();
            activity.commentEdit.findFocus();
            activity.commentEdit.setCursorVisible(true);
        } else if (hasFocus) {
            activity.commentEdit.clearFocus();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
