/*
 * Touch handler that returns true for every event, so the view it is attached to keeps all touches
 * from reaching views beneath it.
 */
package com.solretix.carjob.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MineFragmentTouchListener implements OnTouchListener {
	final MineFragment	fragment;

	MineFragmentTouchListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume every touch event
		return true;
	}
}
