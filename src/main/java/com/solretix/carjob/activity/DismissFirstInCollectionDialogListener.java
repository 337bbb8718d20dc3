/*
 * Closes a sweet alert dialog and, on the same tap, stores "1" under IS_FIRST_IN_COLLECTION
 * through SpUtils, using the host callback's activity as the context.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.SpUtils;

/**
 * Dismiss first in collection dialog listener class
 */
class DismissFirstInCollectionDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CollectCallback host;

    DismissFirstInCollectionDialogListener(CollectCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        SpUtils.putValue(host.activity, "IS_FIRST_IN_COLLECTION", "1");
    }
}
