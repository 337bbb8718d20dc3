package com.solretix.carjob.fragment;

class PopupRemoveRunnable implements Runnable {
    PopupRemoveRunnable(PopupFragment f) {
        fragment = f;
    }

    public void run() {
        // Detaches the popup's root layout from the decor view.
        fragment.decorView.removeView(fragment.rootLayout);
    }

    final PopupFragment fragment;
}
