/*
 * Reacts to the sort buttons of the opportunity list. Each button maps to a sort code (rbMoney
 * 101, rbNew 105, rbDistance 102), a ViewPager page (0, 1, 2) and its own page counter. It pages
 * to that list, updates the header text and starts a refresh from page 1 only when that list is
 * empty or its needRefresh flag is set; otherwise the loaded list is kept as it is.
 */
package com.solretix.carjob.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobListAdapter;

class OpportunityFragmentCheckListener implements OnCheckedChangeListener {
	final OpportunityFragment	fragment;

	OpportunityFragmentCheckListener(OpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rbMoney: {
				// 根据当前筛选内容判断是否需要刷新数据
				JobListAdapter adapter = fragment.pagerAdapter.jobAdapters.get(0);
				// sortTabCode is set before paging; OpportunityFragmentMarkerClickListener reads
				// it to choose which list's jobs to match.
				fragment.sortTabCode = 101;
				// Unlike the other two cases, this pages without checking the current item.
				fragment.viewPager.setCurrentItem(0);
				fragment.updateFilterText();
				if (adapter.getCount() == 0 || fragment.needRefreshMoney) {
					// needReload together with the reset page counter makes the refresh start over
					// from page 1.
					fragment.needReload = true;
					fragment.moneyPage = 1;
					fragment.jobListView.startRefresh();
				}
			}
				break;
			case R.id.rbNew: {
				// 根据当前筛选内容判断是否需要刷新数据
				JobListAdapter adapter = fragment.pagerAdapter.jobAdapters.get(1);
				fragment.sortTabCode = 105;
				if (fragment.viewPager.getCurrentItem() != 1) {
					fragment.viewPager.setCurrentItem(1);
				}
				fragment.updateFilterText();
				if (adapter.getCount() == 0 || fragment.needRefreshNew) {
					fragment.needReload = true;
					fragment.newPage = 1;
					fragment.jobListView.startRefresh();
				}
			}
				break;
			case R.id.rbDistance: {
				// 根据当前筛选内容判断是否需要刷新数据
				JobListAdapter adapter = fragment.pagerAdapter.jobAdapters.get(2);
				fragment.sortTabCode = 102;
				if (fragment.viewPager.getCurrentItem() != 2) {
					fragment.viewPager.setCurrentItem(2);
				}
				// While the first location fix is still pending, the distance tab shows a waiting
				// message instead of the location text.
				if (fragment.firstLocate) {
					fragment.filterDescription.setText("定位中，请耐心等待");
				}
				else {
					fragment.showLocationText();
				}
				if (adapter.getCount() == 0 || fragment.needRefreshDistance) {
					fragment.needReload = true;
					fragment.distancePage = 1;
					fragment.jobListView.startRefresh();
				}
			}
				break;
		}
	}
}
