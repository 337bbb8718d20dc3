/*
 * Click handler that dismisses the given update dialog; it backs the dialog's cancel button.
 */
package com.solretix.carjob.util.version;

import android.view.View;

/**
 * 关闭更新对话框
 */
class DismissClickListener implements View.OnClickListener{
	final UpgradeDialog dialog;
	
	DismissClickListener(UpgradeDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
