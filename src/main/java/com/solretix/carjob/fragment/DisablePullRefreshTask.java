/*
 * Turns off pull-to-refresh on the job list when run; EnterpriseJobCallback posts it through the
 * list view after each reply.
 */
package com.solretix.carjob.fragment;

class DisablePullRefreshTask implements Runnable {
    final EnterpriseJobCallback callback;

    DisablePullRefreshTask(EnterpriseJobCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.listView.setPullRefreshEnable(false);
    }
}
