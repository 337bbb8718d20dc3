package com.solretix.carjob.fragment;

class PopupRemoveRunnable implements Runnable {
    PopupRemoveRunnable(PopupFragment fragment) {
        this.fragment = fragment;
        rootLayout = fragment.rootLayout;
    }

    public void run() {
        // Detaches the root layout that the popup had when it was taken down, not that of a later show.
        fragment.decorView.removeView(rootLayout);
    }

    final PopupFragment fragment;
    private final android.view.View rootLayout;
}
