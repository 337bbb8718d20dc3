/*
 * Re-evaluates the login form after each password edit. The clear button follows whether the field
 * is empty, and promptText appears whenever the password fails isPasswordValid. canLogin and the
 * login button colour follow whether both fields are valid.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solretix.carjob.R;

/**
 * 密码监听
 */
class LoginPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are empty.
     */
    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.passwordEdit.getText().toString().length() > 0) {
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
        if (!activity.isPasswordValid(activity.passwordEdit.getText().toString())) {
            activity.promptText.setVisibility(View.VISIBLE);
        } else {
            activity.promptText.setVisibility(View.GONE);
        }
        // The username is checked again here too, so canLogin stays true only while both fields
        // pass. LoginUsernameWatcher applies the same test from the username side.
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
