/*
 * When the sample dialog's button is pressed, the dialog turns in place into an error-style
 * "Cancelled!" notice with only an OK button.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class CancelDialogListener2 implements SweetAlertDialog.OnSweetClickListener {
    final SweetDialogSampleActivity activity;

    CancelDialogListener2(SweetDialogSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Both click listeners are cleared, so pressing OK afterwards runs none of the earlier
        // handlers.
        dialog.setTitleText("Cancelled!").setContentText("Your imaginary file is safe :)").setConfirmText("OK").showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
