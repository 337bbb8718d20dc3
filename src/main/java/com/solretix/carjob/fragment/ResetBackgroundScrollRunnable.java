/*
 * Runnable that sets the scrollView held by EnterpriseBackgroundFragment's shared instance as the
 * child scroller of the fragment's scrollView.
 */
package com.solretix.carjob.fragment;

class ResetBackgroundScrollRunnable implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.setChildScrollView(EnterpriseBackgroundFragment.getInstance().scrollView);
	}

	ResetBackgroundScrollRunnable(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
