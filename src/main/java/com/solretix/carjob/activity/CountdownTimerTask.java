package com.solretix.carjob.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

	final SetPasswordActivity activity;

	CountdownTimerTask(SetPasswordActivity param1) {
		this.activity = param1;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new CountdownRunnable(this));
	}

}
