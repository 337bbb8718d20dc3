/*
 * When run, makes the background page's scrollView the child scroll view of the fragment's outer
 * scrollView, fetched through EnterpriseBackgroundFragment.getInstance().
 */
package com.solretix.carjob.fragment;

class ScrollToBackgroundRunnable implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.setChildScrollView(EnterpriseBackgroundFragment.getInstance().scrollView);
	}

	ScrollToBackgroundRunnable(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
