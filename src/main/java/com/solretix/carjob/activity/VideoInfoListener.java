/*
 * Drives VideoPlayerActivity's loading indicator from MediaPlayer info events. Unknown info and
 * buffering start show it, and buffering start also clears the saved position. Buffering end, the
 * first rendered frame and all other events hide it.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;

import com.solretix.carjob.util.LogUtils;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
	final VideoPlayerActivity activity;

	VideoInfoListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		LogUtils.info(" onInfo:" + what + "," + extra);

		switch (what) {
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			activity.showLoading();
			break;

		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			activity.savedPosition = 0;
			activity.showLoading();
			break;

		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			activity.hideLoading();
			break;

		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			activity.hideLoading();
			break;

		default:
			activity.hideLoading();
			break;
		}

		// Every info event counts as handled.
		return true;
	}

}
