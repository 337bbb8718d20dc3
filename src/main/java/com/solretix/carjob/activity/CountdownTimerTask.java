/*
 * Timer task that passes each tick to the UI thread as a CountdownRunnable, because Android views
 * may only be changed on that thread.
 */
package com.solretix.carjob.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

	final SetPasswordActivity activity;

	CountdownTimerTask(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new CountdownRunnable(this));
	}

}
