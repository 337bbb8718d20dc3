/*
 * Updates the login form after each username edit: the clear button shows only while the field has
 * text, then canLogin and the button colour are set from both fields' validity. Unlike
 * LoginPasswordWatcher, it leaves promptText alone, so the password hint changes only on password
 * edits.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solretix.carjob.R;

/**
 * 用户名监听
 */
class LoginUsernameWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginUsernameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * onTextChanged and beforeTextChanged are empty; all work happens once the edit has been
     * applied.
     */
    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the clear button, which is the same check
        // LoginUsernameFocusListener makes when focus arrives.
        if (activity.usernameEdit.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }

        // Both fields are re-checked on every edit. canLogin and the button colour always change
        // together, and the button is orange only when both fields are valid.
        if (activity.isAccountValid(activity.usernameEdit.getText().toString())
                && activity.isPasswordValid(activity.passwordEdit.getText().toString())) {
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.text_orange));
            activity.canLogin = true;
        } else {
            activity.canLogin = false;
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.evaluate_bg));
        }

    }
}
