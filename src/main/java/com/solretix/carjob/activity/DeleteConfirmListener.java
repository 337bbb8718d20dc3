/*
 * When clicked, the sample activity's dialog turns in place into a success-style "Deleted!"
 * notice.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetDialogSampleActivity activity;

    DeleteConfirmListener(SweetDialogSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // This also shows the confirm button, hides the cancel button and clears the cancel
        // listener, so only a bare OK remains.
        dialog.setTitleText("Deleted!").setContentText("Your imaginary file has been deleted!").setConfirmText("OK").showConfirmButton(true).showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }
}
