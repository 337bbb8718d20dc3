/*
 * When clicked, the sample dialog becomes a success-style "Deleted!" notice. Only the confirm
 * listener is cleared, so the cancel button and its listener stay as they were.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DeleteDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetDialogSampleActivity activity;

    DeleteDialogListener(SweetDialogSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.setTitleText("Deleted!").setContentText("Your imaginary file has been deleted!").setConfirmText("OK").setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }
}
