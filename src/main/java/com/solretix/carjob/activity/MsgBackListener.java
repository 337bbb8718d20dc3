/*
 * Closes the message screen when the back control is tapped, finishing MsgActivity without
 * reloading anything.
 */
package com.solretix.carjob.activity;

import android.view.View;

class MsgBackListener implements View.OnClickListener {

    final MsgActivity activity;

    MsgBackListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
