/*
 * Keeps the tab bar in step with swipes: when a pager page is selected, the radio button at the
 * same index in tabGroup is checked, which in turn fires the group's checked-change listener.
 */
package com.solretix.carjob.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class MsgPageChangeListener implements ViewPager.OnPageChangeListener {

    final MsgActivity activity;

    MsgPageChangeListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
    }
}
