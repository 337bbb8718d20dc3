/*
 * Click handler for a SweetAlertDialog button that dismisses the dialog passed to onClick; the
 * AttentionCallback given at construction is only stored.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {

	final AttentionCallback host;

	DismissDialogListener(AttentionCallback attentionCallback) {
		host = attentionCallback;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
