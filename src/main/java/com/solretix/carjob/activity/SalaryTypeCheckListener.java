/*
 * Switches SalaryActivity between its month and year salary panels when the radio selection
 * changes. If the other panel is open, it is first collapsed by a 500 ms DrawerAnimation, and its
 * listener (HideYearAnimationListener or HideMonthAnimationListener) carries on from there.
 * Otherwise the chosen panel itself is toggled.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.view.DrawerAnimation;

class SalaryTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final SalaryActivity activity;

    SalaryTypeCheckListener(final SalaryActivity activity) {
        this.activity = activity;
    }

    // collapses a visible layout, expands a hidden one
    final void toggleVisibility(final View view) {
        final boolean flag = view.getVisibility() == View.VISIBLE;
        // A visible view gets DrawerAnimation mode 1, the same mode used below to collapse the
        // other panel; a hidden view gets 0.
        final Animation animation = new DrawerAnimation(view, !flag ? 0 : 1);
        animation.setDuration(500L);
        view.startAnimation(animation);
    }

    @Override
    public void onCheckedChanged(final RadioGroup arg1, final int checkedId) {
        LogUtils.info("onCheckedChanged");
        // When the other panel is hidden, the chosen panel is toggled, so a panel that is already
        // open would close. Check ids other than the two salary buttons are ignored.
        switch (checkedId) {
            case R.id.rbSalaryMonth:
                if (activity.yearLayout.getVisibility() == View.VISIBLE) {
                    final Animation am1 = new DrawerAnimation(activity.yearLayout, 1);
                    am1.setDuration(500L);
                    am1.setAnimationListener(new HideYearAnimationListener(this));
                    activity.yearLayout.startAnimation(am1);
                } else {
                    toggleVisibility(activity.monthLayout);
                }
                break;
            case R.id.rbSalaryYear:
                if (activity.monthLayout.getVisibility() == View.VISIBLE) {
                    final Animation am2 = new DrawerAnimation(activity.monthLayout, 1);
                    am2.setDuration(500L);
                    am2.setAnimationListener(new HideMonthAnimationListener(this));
                    activity.monthLayout.startAnimation(am2);
                } else {
                    toggleVisibility(activity.yearLayout);
                }
                break;
            default:
                break;
        }
    }
}
