/*
 * Handles the back control on the job detail screen: a tap first tries to close the evaluation
 * field's soft keyboard, and leaves the screen only when hideSoftInputFromWindow reports that
 * nothing was hidden.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class JobDetailBackListener implements View.OnClickListener {

    final JobDetailActivity activity;

    JobDetailBackListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.hideSoftInputFromWindow(activity.evaluateEdit.getWindowToken(), 0)) {
            activity.onBackPressed();
        }
    }
}
