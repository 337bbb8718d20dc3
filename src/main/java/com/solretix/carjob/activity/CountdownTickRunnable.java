package com.solretix.carjob.activity;

class CountdownTickRunnable implements Runnable {
    final CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.secondsText.setText(String.format("%s秒", task.activity.recordedSeconds));
        // Progress is seconds over 45; for example, 9 s gives 0.2.
        task.activity.secondsProgress.setRangePercent((float)task.activity.recordedSeconds / 45F);
        // The count is shown before it is incremented, so the display runs from 0 to 45. At 45 the
        // task is cancelled, recording stops (keeping the 45 s as the duration), then the count resets.
        if (task.activity.recordedSeconds >= 45) {
            task.cancel();
            task.activity.stopRecording();
            task.activity.recordedSeconds = 0;
            return;
        } else {
            task.activity.recordedSeconds = task.activity.recordedSeconds + 1;
            return;
        }
    }
}
