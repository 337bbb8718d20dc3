/*
 * Cancel action of the mobile-data warning in VideoClickListener: it only dismisses the dialog,
 * leaving the viewer open with no video started.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class VideoWifiCancelListener implements SweetAlertDialog.OnSweetClickListener {

    final VideoClickListener parent;

    VideoWifiCancelListener(VideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
