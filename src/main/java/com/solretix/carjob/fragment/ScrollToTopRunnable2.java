/*
 * Runnable that scrolls the fragment's scrollView back to its origin (0, 0) when run.
 */
package com.solretix.carjob.fragment;

class ScrollToTopRunnable2 implements Runnable {

	final EnterpriseFragment fragment;

	@Override
	public void run() {
		fragment.scrollView.scrollTo(0, 0);
	}

	ScrollToTopRunnable2(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
