/*
 * Sizes the playback surface from the player's reported video size; a zero width or height, which
 * the player reports while the size is still unknown, is skipped.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;

/**
 * Gives the surface the new video size; surfaceChanged then sizes the view to match.
 */
class HorizontalVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoPlayerHorizontalActivity activity;

	HorizontalVideoSizeListener(VideoPlayerHorizontalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width != 0 && height != 0) {
			activity.surfaceView.getHolder().setFixedSize(width, height);
		}
	}
}
