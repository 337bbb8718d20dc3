package com.solretix.carjob.fragment;

import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.view.pullview.AbPullListView;

/**
 * Gives the list the measured header bar height as its header offset. It must run after layout,
 * because getMeasuredHeight is 0 until the bar is measured.
 */
class HeaderOffsetRunnable implements Runnable {
    HeaderOffsetRunnable(OpportunityFragment.JobPagerAdapter jobPagerAdapter, OpportunityFragment f, AbPullListView l) {
        holder = jobPagerAdapter;
        fragment = f;
        listView = l;
    }

    public void run() {
        int i = fragment.headerBar.getMeasuredHeight();
        LogUtils.error((new StringBuilder("headerBarheight==")).append(i).toString());
        listView.setHeaderOffset(i);
    }

    final OpportunityFragment fragment;
    final AbPullListView listView;
    final OpportunityFragment.JobPagerAdapter holder;
}
