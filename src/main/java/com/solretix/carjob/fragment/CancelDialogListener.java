/*
 * Click handler for a SweetAlertDialog button that dismisses the dialog it belongs to and does
 * nothing more.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {

	final EnterpriseFragment fragment;

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
	}

	CancelDialogListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
