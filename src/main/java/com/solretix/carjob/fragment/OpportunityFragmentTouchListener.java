/*
 * Touch handler for the opportunity page that consumes every event, so touches on its view go no
 * further than that view.
 */
package com.solretix.carjob.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class OpportunityFragmentTouchListener implements OnTouchListener {
	final OpportunityFragment	fragment;

	OpportunityFragmentTouchListener(OpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume every touch event
		return true;
	}
}
