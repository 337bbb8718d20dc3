/*
 * Demo screen with two buttons, each opening a warning dialog with the same title and text. The
 * first offers only a confirm button, handled by DeleteDialogListener. The second also shows a
 * cancel button, with CancelDialogListener2 on cancel and DeleteConfirmListener on confirm. The
 * title's left image falls through to the base class onClick.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.View;

import com.solretix.carjob.R;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

/**
 * Sample of the SweetAlertDialog confirm flow: the dialog turns into the result message in place.
 */
public class SweetDialogSampleActivity extends CarBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sweet_dialog_sample);
		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setOnClickListener(this);
		titleMiddleText.setText("SweetAlertDialog");
		findViewById(R.id.sweet_sample_confirm).setOnClickListener(this);
		findViewById(R.id.sweet_sample_cancelable).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sweet_sample_confirm:
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("Are you sure?")
					.setContentText("Won't be able to recover this file!")
					.setConfirmText("Yes,delete it!")
					.setConfirmClickListener(new DeleteDialogListener(this))
					.show();
			break;
		case R.id.sweet_sample_cancelable:
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("Are you sure?")
					.setContentText("Won't be able to recover this file!")
					.setCancelText("No,cancel plx!")
					.setConfirmText("Yes,delete it!")
					.showCancelButton(true)
					.setCancelClickListener(new CancelDialogListener2(this))
					.setConfirmClickListener(new DeleteConfirmListener(this))
					.show();
			break;
		default:
			super.onClick(v);
		}
	}
}
