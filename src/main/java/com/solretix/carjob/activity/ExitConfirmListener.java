/*
 * Confirms leaving the app: it closes the dialog, asks ActivityStack to finish all activities,
 * records "1" under IS_FIRST_IN, then finishes HomeActivity itself.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.ActivityStack;
import com.solretix.carjob.util.SpUtils;

class ExitConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        ActivityStack.finishAll();
        SpUtils.putValue(activity, "IS_FIRST_IN", "1");
        activity.finish();
    }
}
