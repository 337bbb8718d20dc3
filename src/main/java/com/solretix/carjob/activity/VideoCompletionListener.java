/*
 * At the end of playback in VideoPlayerActivity, restores the play icon, zeroes the saved
 * position, time label and seek bar, and marks the player paused. It then seeks the MediaPlayer
 * back to the start before pausing it.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;

import com.solretix.carjob.R;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayerActivity activity;

	VideoCompletionListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		activity.playButton.setImageResource(R.drawable.icon_play);
		activity.savedPosition = 0;
		activity.progressText.setText(activity.formatTime(
				activity.savedPosition));
		activity.paused = true;

		activity.mediaPlayer.seekTo(0);
		activity.seekBar.setProgress(0);

		activity.mediaPlayer.pause();
	}
}
