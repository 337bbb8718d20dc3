/*
 * Shows the username clear button only while usernameEdit has focus and holds text.
 */
package com.solretix.carjob.activity;

import android.view.View;

class ForgetPasswordFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check reads usernameEdit's own focus, not v or hasFocus, so the result is the same
        // whichever view fired the change.
        if (activity.usernameEdit.hasFocus()) {
            if (activity.usernameEdit.getText().toString().length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.GONE);
            }
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
