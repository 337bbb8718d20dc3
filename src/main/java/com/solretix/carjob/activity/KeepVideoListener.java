/*
 * The activity is only held as a reference; the click touches nothing but the dialog, so the
 * activity's state stays exactly as it was before the warning.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

/**
 * Cancel action of the non-Wi-Fi upload warning: closes the dialog and keeps the recorded video
 * on screen without uploading it.
 */
class KeepVideoListener implements SweetAlertDialog.OnSweetClickListener {
	final VideoOperationActivity activity;

	KeepVideoListener(VideoOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
