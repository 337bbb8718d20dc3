/*
 * Click handler built from the message pager adapter and MsgActivity. A tap reaches the fragment
 * through the static OpportunityFragment.getInstance() rather than through the activity.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.fragment.OpportunityFragment;

/**
 * Reloads OpportunityFragment data, then closes the message screen.
 */
class MsgCloseListener implements View.OnClickListener {

    final MsgActivity.MsgPagerAdapter holder;
    final MsgActivity activity;

    MsgCloseListener(MsgActivity.MsgPagerAdapter holder, MsgActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpportunityFragment.getInstance().reloadData();
        activity.finish();
    }
}
