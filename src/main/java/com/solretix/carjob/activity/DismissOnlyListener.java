/*
 * Dialog click listener for the video screen that only closes the dialog. onClick never reads the
 * stored activity.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DismissOnlyListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoOperationActivity activity;

    DismissOnlyListener(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
