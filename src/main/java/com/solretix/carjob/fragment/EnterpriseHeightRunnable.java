package com.solretix.carjob.fragment;

import android.view.View;

class EnterpriseHeightRunnable implements Runnable {
    EnterpriseHeightRunnable(EnterpriseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void run() {
        // The frame gets the height view has left after switchInLayout, e.g. 1200 - 150 = 1050 px.
        // The result is also kept in the static frameHeight.
        EnterpriseFragment.frameHeight = view.getMeasuredHeight() - fragment.switchInLayout.getMeasuredHeight();
        fragment.frameLayout.getLayoutParams().height = EnterpriseFragment.frameHeight;
        fragment.frameLayout.requestLayout();
    }

    final EnterpriseFragment fragment;
    final View view;
}
