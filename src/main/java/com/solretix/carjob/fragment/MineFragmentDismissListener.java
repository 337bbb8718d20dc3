/*
 * Sweet-alert button handler whose only action is to dismiss the dialog the button belongs to,
 * leaving the fragment's state untouched.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog.OnSweetClickListener;

class MineFragmentDismissListener implements OnSweetClickListener {
	final MineFragment	fragment;

	MineFragmentDismissListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
