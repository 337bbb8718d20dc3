/*
 * Feeds the player's size changes into VideoPlayerActivity: zero sizes, reported while the size is
 * unknown, are ignored; otherwise the fields are stored first, so adjustVideoLayout works from the
 * new size.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;

/**
 * Records the new video size and refits the surface to it, keeping the aspect ratio.
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoPlayerActivity activity;

	VideoSizeListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width == 0 || height == 0) {
			return;
		}
		activity.videoWidth = width;
		activity.videoHeight = height;
		activity.surfaceView.getHolder().setFixedSize(width, height);
		activity.adjustVideoLayout();
	}
}
