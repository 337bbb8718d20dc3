/*
 * Shows the password field's eye and clear buttons only while that field has focus, and the clear
 * button only while the field also holds text. It reads passwordEdit.hasFocus() directly instead
 * of the boolean passed in, so the result always reflects the password field.
 */
package com.solretix.carjob.activity;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // 密码框没有焦点时，眼睛按钮和清除按钮都不显示
        if (!activity.passwordEdit.hasFocus()) {
            activity.eyeButton.setVisibility(View.GONE);
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
        // 密码的清除按钮，如果有输入内容则显示，如果无内容，不显示
        else {
            activity.eyeButton.setVisibility(View.VISIBLE);
            if (activity.passwordEdit.getText().toString().length() > 0) {
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearPasswordButton.setVisibility(View.GONE);
            }
        }
    }
}
