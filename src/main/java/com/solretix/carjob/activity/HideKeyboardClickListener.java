/*
 * Click handler that first asks InputMethodManager to hide the soft keyboard for feedbackEdit's
 * window. hideSoftInputFromWindow returns true only when it actually hid the keyboard, so one tap
 * closes an open keyboard and the next tap goes back.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final OpinionFeedbackActivity activity;

    HideKeyboardClickListener(OpinionFeedbackActivity opinionFeedbackActivity) {
        this.activity = opinionFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        // Go back only when the keyboard was not open
        if (!((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.feedbackEdit.getWindowToken(), 0)) {
            this.activity.onBackPressed();
        }
    }
}
