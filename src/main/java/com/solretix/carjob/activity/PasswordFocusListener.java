/*
 * Shows the password field's clear and eye buttons only while that field has focus. The eye always
 * shows then, and the clear button shows only if there is text. It reads passwordEdit's focus
 * directly rather than the focused argument.
 */
package com.solretix.carjob.activity;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {

	final SetPasswordActivity activity;

	PasswordFocusListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if (!activity.passwordEdit.hasFocus()) {
			activity.clearButton.setVisibility(View.GONE);
			activity.eyeButton.setVisibility(View.GONE);
		} else {
			activity.eyeButton.setVisibility(View.VISIBLE);
			if (activity.passwordEdit.getText().toString().length() > 0) {
				activity.clearButton.setVisibility(View.VISIBLE);
			} else {
				activity.clearButton.setVisibility(View.GONE);
			}
		}
	}

}
