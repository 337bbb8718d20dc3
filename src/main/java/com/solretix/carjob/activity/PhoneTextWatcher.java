/*
 * After each edit of the phone field, shows the clear view when there is text and re-checks the
 * number with validatePhone. The result goes into the activity's phoneValid flag.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solretix.carjob.R;

class PhoneTextWatcher implements TextWatcher {

	final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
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
		if (activity.phoneInput.getText().toString().length() > 0) {
			activity.clearView.setVisibility(View.VISIBLE);
		} else {
			activity.clearView.setVisibility(View.GONE);
		}

		// A number that validatePhone accepts sets phoneValid and turns the next view orange. Any
		// other input clears phoneValid and restores the evaluate_bg colour.
		if (activity.validatePhone(activity.phoneInput.getText().toString())) {
			activity.nextView.setBackgroundColor(activity.getResources().getColor(R.color.text_orange));
			activity.phoneValid = true;
		} else {
			activity.phoneValid = false;
			activity.nextView.setBackgroundColor(activity.getResources().getColor(R.color.evaluate_bg));
		}
	}

}
