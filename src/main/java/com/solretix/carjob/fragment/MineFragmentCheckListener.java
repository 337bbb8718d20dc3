/*
 * Keeps the fragment's indicator group in step with the video/photo radio choice, using two shared
 * flags on the fragment so this listener and the indicator side don't echo each other's changes
 * back.
 */
package com.solretix.carjob.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.solretix.carjob.R;

class MineFragmentCheckListener implements OnCheckedChangeListener {
	final MineFragment	fragment;

	MineFragmentCheckListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		// Raised for the whole handler; when syncingFromIndicator is set the change came from the
		// indicator side, so nothing is pushed back to it.
		fragment.syncingFromVideoPhoto = true;
		if (!fragment.syncingFromIndicator) {
			if (checkedId == R.id.rbVideo) {
				fragment.indicatorGroup.check(3);
			}
			else {
				fragment.indicatorGroup.check(0);
			}
		}
		fragment.syncingFromVideoPhoto = false;
	}
}
