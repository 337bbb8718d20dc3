package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.R;

/**
 * Each click flips selected. anonymityFlag becomes "1" when selected ends false and "2" when it ends
 * true, and the submit listener sends it.
 */
class EvaluateToggleListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateToggleListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selected) {
            activity.anonymousCheck.setBackgroundResource(R.drawable.noname_done);
            activity.selected = false;
            activity.anonymityFlag = "1";
        } else {
            activity.anonymousCheck.setBackgroundResource(R.drawable.noname_un);
            activity.selected = true;
            activity.anonymityFlag = "2";
        }
    }
}
