/*
 * Each time a message arrives, copies the playing MediaPlayer's position into the landscape
 * activity's time label and seek bar and sets progressRunning. A null player clears that flag, and
 * a paused player changes nothing.
 */
package com.solretix.carjob.activity;

import android.os.Handler;
import android.os.Message;

class HorizontalProgressHandler extends Handler {
	final VideoPlayerHorizontalActivity activity;

	HorizontalProgressHandler(VideoPlayerHorizontalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.mediaPlayer == null) {
			activity.progressRunning = false;
		} else if (activity.mediaPlayer.isPlaying()) {
			activity.progressRunning = true;

			int currentPosition = activity.mediaPlayer.getCurrentPosition();
			int progressMax = activity.seekBar.getMax();

			activity.progressText.setText(activity.formatTime(
					currentPosition));
			// Scales the position to the bar: position 30000, max 100 and duration 60000 give 50.
			activity.seekBar.setProgress((int) (currentPosition * progressMax / activity.duration));
		}

	}
}
