/*
 * Dialog click listener for the settings screen that only closes the dialog. onClick never reads
 * the stored activity.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class SettingDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingActivity activity;

    SettingDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
