/*
 * Re-checks the set-password form after each edit of the password field. It keeps the clear button
 * in step with the text and sets the shared inputComplete flag that the activity reads.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solretix.carjob.R;

class PasswordTextWatcher implements TextWatcher {

	final SetPasswordActivity activity;

	PasswordTextWatcher(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence chars, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence chars, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable en) {
		if (activity.passwordEdit.getText().toString().length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}

		// The form counts as complete when isPasswordValid accepts the password and the code field
		// is non-empty. Even then, the finish button turns orange only if agreed is also true;
		// every other case leaves it in evaluate_bg.
		if (activity.isPasswordValid(activity.passwordEdit.getText().toString())
				&& activity.codeEdit.getText().toString().length() > 0) {

			if (activity.agreed) {
				activity.finishButton.setBackgroundColor(activity.getResources().getColor(R.color.text_orange));
			} else {
				activity.finishButton.setBackgroundColor(activity.getResources().getColor(R.color.evaluate_bg));
			}
			activity.inputComplete = true;
		} else {
			activity.inputComplete = false;
			activity.finishButton.setBackgroundColor(activity.getResources().getColor(R.color.evaluate_bg));
		}
	}
}
