/*
 * Confirm action of the block dialog. It passes the chosen company's name and id, plus the dialog
 * itself, to applyShield on the search screen.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class EnterpriseShieldConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final EnterpriseShieldItemClickListener listener;

    final int position;

    EnterpriseShieldConfirmListener(EnterpriseShieldItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // position is the raw list position, so the adapter index is position - 1; position 1
        // blocks item 0.
        listener.activity.applyShield(listener.activity.adapter.getItem(position - 1).getName(),
                listener.activity.adapter.getItem(position - 1).getId(),
                sweetAlertDialog);

    }
}
