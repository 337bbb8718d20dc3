/*
 * Before each draw pass, copies the bottom edge of the fragment's topLayout into its layoutHeight
 * field.
 */
package com.solretix.carjob.fragment;

import android.view.ViewTreeObserver;

class BottomOffsetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final EnterpriseFragment fragment;

	@Override
	public boolean onPreDraw() {
		fragment.layoutHeight = fragment.topLayout.getBottom();
		// Returning true lets the current draw go ahead.
		return true;
	}

	BottomOffsetPreDrawListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
