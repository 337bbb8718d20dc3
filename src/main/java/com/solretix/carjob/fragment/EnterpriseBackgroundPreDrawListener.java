/*
 * Before each frame is drawn, copies the current height of the given view into the
 * application-wide CarApplication.screenHeight, so code elsewhere can read the measured size once
 * layout has run.
 */
package com.solretix.carjob.fragment;

import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;

import com.solretix.carjob.app.CarApplication;

class EnterpriseBackgroundPreDrawListener implements OnPreDrawListener {
	final EnterpriseBackgroundFragment	fragment;
	final View																			view;

	EnterpriseBackgroundPreDrawListener(EnterpriseBackgroundFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		CarApplication.screenHeight = view.getHeight();
		// Returning true lets the pending draw go ahead; false would cancel this frame.
		return true;
	}
}
