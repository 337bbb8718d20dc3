/*
 * Dialog click listener that closes the dialog and then calls doUpload on the video activity.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class VideoDiscardListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoOperationActivity activity;

    VideoDiscardListener(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The dialog is dismissed before the upload starts.
        dialog.dismiss();
        activity.doUpload();
    }
}
