/*
 * On a long press of a photo, records which photo was pressed and switches the fragment out of
 * video mode before opening the delete popup; MineFragmentDeleteCallback later reads both fields.
 */
package com.solretix.carjob.fragment;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.solretix.carjob.R;

class MineFragmentImageLongClickListener implements OnLongClickListener {
	final MineFragment	fragment;
	final int						position;

	MineFragmentImageLongClickListener(MineFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		fragment.selectedIndex = position;
		fragment.isVideoMode = false;
		fragment.showPopup(R.layout.pop_video_delete, false);
		// Returning true consumes the long press so no click follows it.
		return true;
	}
}
