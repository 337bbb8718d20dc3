/*
 * Marks male as the chosen sex on the sign-up form by setting gender to "1" and swapping the chip
 * icons, so male shows as selected and female as not.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.R;

/**
 * Select male click listener class
 */
class SelectMaleClickListener implements View.OnClickListener {
    final ActDetailActivity activity;

    SelectMaleClickListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SubmitApplyClickListener sends this value as the gender field.
        activity.gender = "1";
        activity.maleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.male_done, 0, 0, 0);
        activity.femaleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.female_un, 0, 0, 0);
    }
}
