/*
 * Runs one tick of the resend-code countdown on the UI thread, posted by CountdownTimerTask. Each
 * tick decrements the activity's shared countdownSeconds and relabels codeButton.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.R;

class CountdownRunnable implements Runnable {

	final CountdownTimerTask task;

	CountdownRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.countdownSeconds --;
		task.activity.codeButton.setText(task.activity.countdownSeconds + "S后可重发");
		// The tick that takes the count from 0 to -1 cancels the timer and restores 60 for the
		// next countdown. It also replaces the negative label in the same pass, so that label is
		// never left showing.
		if (task.activity.countdownSeconds < 0) {
			// countdown finished: reset and let the user request a new code
			task.activity.timer.cancel();
			task.activity.countdownSeconds = 60;
			task.activity.codeButton.setClickable(true);
			task.activity.codeButton.setBackgroundColor(task.activity.getResources().getColor(R.color.text_gray_light));
			task.activity.codeButton.setText("重新获取");
		}
	}

}
