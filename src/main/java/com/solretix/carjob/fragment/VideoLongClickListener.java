/*
 * Long-press handler that opens the pop_video_delete popup and sets isVideoMode on the fragment.
 * Returning false leaves the long press unconsumed, so a normal click can still follow.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.R;
import com.solretix.carjob.activity.HomeActivity;

class VideoLongClickListener implements View.OnLongClickListener {
    final MineFragment fragment;

    VideoLongClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        HomeActivity homeActivity = (HomeActivity) this.fragment.activity;
        this.fragment.showPopup(R.layout.pop_video_delete, true);
        this.fragment.isVideoMode = true;
        return false;
    }
}
