package com.solretix.carjob.fragment;

import android.widget.RadioGroup;

import com.solretix.carjob.R;

/**
 * Pages the view pager to the checked id and, unless syncingFromVideoPhoto, checks rbVideo for id
 * 3 and rbPhoto otherwise. syncingFromIndicator is true only while these calls run.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MineFragment fragment;

    TabCheckedListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.fragment.syncingFromIndicator = true;
        this.fragment.viewPager.setCurrentItem(checkedId);
        if (!this.fragment.syncingFromVideoPhoto) {
            if (checkedId == 3) {
                this.fragment.videoPhotoGroup.check(R.id.rbVideo);
            } else {
                this.fragment.videoPhotoGroup.check(R.id.rbPhoto);
            }
        }
        this.fragment.syncingFromIndicator = false;
    }
}
