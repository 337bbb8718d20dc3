/*
 * Runnable that MyResumeLoadCallback posts to the activity's scroll view after a load; it scrolls
 * that view back to its top-left corner.
 */
package com.solretix.carjob.activity;

class ScrollToTopTask implements Runnable {
    final MyResumeLoadCallback callback;

    ScrollToTopTask(MyResumeLoadCallback myResumeLoadCallback) {
        this.callback = myResumeLoadCallback;
    }

    @Override
    public void run() {
        this.callback.activity.scrollView.scrollTo(0, 0);
    }
}
