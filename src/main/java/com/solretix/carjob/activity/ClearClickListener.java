/*
 * Resets the salary choice in SalaryActivity: it empties and hides the salary text, shows a count
 * of zero and drops selectedSalary, so ConfirmClickListener will ignore clicks until a new salary
 * is picked.
 */
package com.solretix.carjob.activity;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SalaryActivity activity;

    ClearClickListener(final SalaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.salaryText.setText("");
        activity.salaryText.setVisibility(View.GONE);
        activity.selectedNumText.setText("0");
        activity.selectedSalary = null;
    }
}
