package com.solretix.carjob.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final VideoOperationActivity activity;

    CountdownTask(VideoOperationActivity videooperationactivity) {
        activity = videooperationactivity;
    }

    @Override
    public void run() {
        // The timer fires off the main thread, so the UI update is posted to it.
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
