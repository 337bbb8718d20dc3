/*
 * Passes the header bar's measured height to the pull list view as its header offset.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.view.pullview.AbPullListView;

class HeaderOffsetRunnable implements Runnable {
    HeaderOffsetRunnable(OpportunityFragment.JobPagerAdapter jobPagerAdapter, OpportunityFragment fragment, AbPullListView listView) {
        holder = jobPagerAdapter;
        this.fragment = fragment;
        this.listView = listView;
    }

    public void run() {
        // getMeasuredHeight is 0 until the header bar has been measured, so the offset is only
        // right when this runs after a layout pass.
        int headerHeight = fragment.headerBar.getMeasuredHeight();
        LogUtils.error("headerBarheight==" + headerHeight);
        listView.setHeaderOffset(headerHeight);
    }

    final OpportunityFragment fragment;
    final AbPullListView listView;
    final OpportunityFragment.JobPagerAdapter holder;
}
