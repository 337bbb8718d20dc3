/*
 * Cancel-button handler for the non-Wi-Fi video warning dialog; it only dismisses the dialog it is
 * given.
 */
package com.solretix.carjob.adapter;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class VideoCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoWifiClickListener owner;

    VideoCancelListener(VideoWifiClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sa) {
        sa.dismiss();
    }
}
