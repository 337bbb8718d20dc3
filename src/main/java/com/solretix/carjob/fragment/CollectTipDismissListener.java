/*
 * Confirm handler for the first-save tip. It closes the dialog, then stores "1" under
 * IS_FIRST_IN_COLLECTION. CollectResponseCallback shows the tip only while that value is "0", so
 * it stops showing.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.SpUtils;

class CollectTipDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final CollectResponseCallback callback;

    CollectTipDismissListener(CollectResponseCallback collectResponseCallback) {
        this.callback = collectResponseCallback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        SpUtils.putValue(this.callback.fragment.activity, "IS_FIRST_IN_COLLECTION", "1");
    }
}
