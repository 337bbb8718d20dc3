/*
 * Marks female as the chosen sex on the sign-up form by setting gender to "2" and swapping the
 * chip icons, so female shows as selected and male as not.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.R;

/**
 * select female click listener class
 */
class SelectFemaleClickListener implements View.OnClickListener {
    final ActDetailActivity activity;

    SelectFemaleClickListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender = "2";
        activity.maleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.male_un, 0, 0, 0);
        activity.femaleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.female_done, 0, 0, 0);
    }
}
