/*
 * Finishes the given AboutJobDetailActivity when the view this listener is set on is clicked.
 */
package com.solretix.carjob.activity;

import android.view.View;

class AboutJobDetailBackListener implements android.view.View.OnClickListener {

    final AboutJobDetailActivity activity;

    AboutJobDetailBackListener(AboutJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
