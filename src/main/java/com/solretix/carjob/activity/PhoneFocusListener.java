/*
 * Shows the phone field's clear view only while the field has focus and holds at least one
 * character. Losing focus always hides it.
 */
package com.solretix.carjob.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final RegisterActivity activity;

	PhoneFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if (!activity.phoneInput.hasFocus()) {
			activity.clearView.setVisibility(View.GONE);
		} else {
			if (activity.phoneInput.getText().toString().length() > 0) {
				activity.clearView.setVisibility(View.VISIBLE);
			} else {
				activity.clearView.setVisibility(View.GONE);
			}
		}
	}

}
