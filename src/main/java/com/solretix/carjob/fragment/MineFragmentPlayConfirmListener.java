/*
 * Confirm-button handler that dismisses the dialog and then starts VideoPlayerActivity with the
 * URL of the fragment's current video.
 */
package com.solretix.carjob.fragment;

import android.content.Intent;

import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog.OnSweetClickListener;

class MineFragmentPlayConfirmListener implements OnSweetClickListener {
	final MineFragment	fragment;

	MineFragmentPlayConfirmListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
		Intent intent = new Intent(fragment.activity, VideoPlayerActivity.class);
		// currentVideo must already be set; MineFragmentInfoCallback sets it and prefixes its URL
		// with the video host.
		intent.putExtra(VideoPlayerActivity.extraVideoUrl, fragment.currentVideo.getUrl());
		fragment.startActivity(intent);
	}
}
