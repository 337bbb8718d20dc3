/*
 * Re-checks the username field after every edit, toggling the clear button and recolouring the
 * next-step button to match whether the text is a valid account.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solretix.carjob.R;

class ForgetPasswordTextWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike ForgetPasswordFocusListener, this check ignores focus, so the text length alone
        // decides it: one character shows the button, and clearing to zero length hides it.
        if (activity.usernameEdit.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }

        // accountValid and the button colour both follow isValidAccount on every edit: text_orange
        // for a valid account, evaluate_bg otherwise. ForgetPasswordSubmitCallback does not read
        // accountValid. It checks for "@" itself.
        if (activity.isValidAccount(activity.usernameEdit.getText().toString())) {
            activity.nextStepButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.text_orange));
            activity.accountValid = true;
        } else {
            // accountValid is set before the colour here but after it above. The order makes no
            // difference, because both steps run in the same call.
            activity.accountValid = false;
            activity.nextStepButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.evaluate_bg));
        }
    }
}
