/*
 * When run, sets the listView of EnterpriseJobListFragment's shared instance as the child scroll
 * view of the fragment's scrollView.
 */
package com.solretix.carjob.fragment;

class ScrollToJobListRunnable implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.setChildScrollView(EnterpriseJobListFragment.getInstance().listView);
	}

	ScrollToJobListRunnable(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
