/*
 * Keeps the opportunity page state in step with the ViewPager: every scroll step resets the header
 * offset, and a page change points jobListView at that page's list and checks the matching sort
 * button.
 */
package com.solretix.carjob.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioButton;

class OpportunityFragmentPageListener implements OnPageChangeListener {
	final OpportunityFragment	fragment;
	int											scrollState;

	OpportunityFragmentPageListener(OpportunityFragment fragment) {
		this.fragment = fragment;
		this.scrollState = 0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		fragment.resetHeaderOffset();
	}

	@Override
	public void onPageSelected(int arg0) {
		// jobListView is switched before the button is checked, because the check listener may
		// call startRefresh on it.
		fragment.jobListView = fragment.pagerAdapter.jobViews.get(arg0);
		((RadioButton) fragment.filterGroup.getChildAt(arg0)).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// remember the latest scroll state
		scrollState = state;
	}
}
