/*
 * Dialog button handler that closes the SweetAlertDialog it is given and does nothing more; it
 * keeps the VideoPlayClickListener passed at construction.
 */
package com.solretix.carjob.adapter;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoPlayClickListener owner;

    DismissDialogListener(VideoPlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sa) {
        sa.dismiss();
    }
}
