/*
 * Hides the username clear button when the username field loses focus. While the field has focus,
 * the button shows only if it holds text. Focus is read from usernameEdit itself, not from the
 * callback's boolean.
 */
package com.solretix.carjob.activity;

import android.view.View;

class LoginUsernameFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginUsernameFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        if (!activity.usernameEdit.hasFocus()) {
            activity.clearButton.setVisibility(View.GONE);
        }
        // 用户名的清除按钮，如果有输入内容则显示，如果无内容，不显示
        else {
            if (activity.usernameEdit.getText().toString().length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.GONE);
            }
        }
    }
}
