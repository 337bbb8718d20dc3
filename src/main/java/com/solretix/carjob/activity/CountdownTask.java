/*
 * Timer task that passes each tick to the UI thread, where CountdownTickRunnable updates the
 * recording countdown and ends it.
 */
package com.solretix.carjob.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final VideoOperationActivity activity;

    CountdownTask(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
