/*
 * Handles the back button on the evaluation screen in two steps: a click while the soft keyboard
 * is up hides it, and only a click that hides nothing leaves the screen.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EvaluateBackListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateBackListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm
                .hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0)) {
            activity.onBackPressed();
        }
    }
}
