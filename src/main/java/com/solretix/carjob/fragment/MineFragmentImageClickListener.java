package com.solretix.carjob.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solretix.carjob.activity.ImagePagerActivity;

/**
 * Opens ImagePagerActivity when a photo is tapped, passing the fragment's whole photo list and the
 * tapped photo's position so the pager starts on that photo.
 */
class MineFragmentImageClickListener implements OnClickListener {
	final MineFragment	fragment;
	final int						position;

	MineFragmentImageClickListener(MineFragment fragment, int position) {
		this.fragment = fragment;
		// The position is fixed when the listener is made, so listeners must be rebuilt when the
		// photo list changes order or size.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ImagePagerActivity.class);
		intent.putExtra("IMAGES", fragment.photoItems);
		intent.putExtra("IMAGE_POSITION", position);
		fragment.activity.startActivity(intent);
	}
}
