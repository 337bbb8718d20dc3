/*
 * Closes the SweetAlertDialog it is attached to when its button is tapped, with no other effect on
 * HomeActivity.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final HomeActivity activity;

    CancelDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
