/*
 * When run, sets EnterpriseImpressFragment's shared instance listView as the child scroll view of
 * the fragment's scrollView.
 */
package com.solretix.carjob.fragment;

class ScrollToImpressRunnable implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.setChildScrollView(EnterpriseImpressFragment.getInstance().listView);
	}

	ScrollToImpressRunnable(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
