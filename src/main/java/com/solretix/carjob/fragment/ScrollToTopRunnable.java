/*
 * Scrolls the enterprise page's scroll view back to the top when run.
 */
package com.solretix.carjob.fragment;

class ScrollToTopRunnable implements Runnable {

    ScrollToTopRunnable(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    public void run() {
        callback.fragment.scrollView.scrollTo(0, 0);
    }

    final EnterpriseInfoCallback callback;
}
