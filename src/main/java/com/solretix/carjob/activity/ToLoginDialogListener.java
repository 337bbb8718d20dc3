/*
 * Confirm action of the already-registered dialog built by RegisterCodeCallback. It dismisses the
 * dialog, then starts LoginActivity from the register screen without finishing that screen.
 */
package com.solretix.carjob.activity;

import android.content.Intent;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class ToLoginDialogListener implements SweetAlertDialog.OnSweetClickListener {

	final RegisterCodeCallback owner;

	ToLoginDialogListener(RegisterCodeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
		Intent intent = new Intent(this.owner.activity, LoginActivity.class);
		this.owner.activity.startActivity(intent);
	}
}
