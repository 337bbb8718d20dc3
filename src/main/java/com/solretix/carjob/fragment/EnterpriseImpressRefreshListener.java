/*
 * Connects the pull list to impression loading: a pull-down jumps to the top and reloads page 1,
 * while load-more requests whatever page the fragment holds, which this class leaves unchanged.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.view.pullview.PullListener;

class EnterpriseImpressRefreshListener implements PullListener {
    final EnterpriseImpressFragment fragment;

    EnterpriseImpressRefreshListener(EnterpriseImpressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.listView.setSelection(0);
        fragment.loadImpressions(fragment.companyId, String.valueOf(fragment.page));
    }

    @Override
    public void onLoadMore() {
        fragment.loadImpressions(fragment.companyId, String.valueOf(fragment.page));
    }
}
