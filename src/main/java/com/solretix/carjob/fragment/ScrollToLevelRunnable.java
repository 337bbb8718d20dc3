/*
 * When run, sets the levelView of EnterpriseLevelFragment's shared instance as the child scroll
 * view of the fragment's scrollView.
 */
package com.solretix.carjob.fragment;

class ScrollToLevelRunnable implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.setChildScrollView(EnterpriseLevelFragment.getInstance().levelView);
	}

	ScrollToLevelRunnable(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
