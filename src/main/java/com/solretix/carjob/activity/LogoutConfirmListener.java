/*
 * Logs the user out once the dialog is confirmed. It calls bindAlias, clears the default
 * preferences and the ACTIVITY_ID store, resets isTipsShown to false, hides the exit button and
 * deletes the cached userInfo folder. It then dismisses the dialog and passes it to logout.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.R;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.SpUtils;

import java.io.File;

class LogoutConfirmListener implements SweetAlertDialog.OnSweetClickListener {

	final SettingActivity activity;

	LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		activity.bindAlias();
		
		SpUtils.clearDefault(activity);
		SpUtils.putValue(activity, "isTipsShown", false);
		SpUtils.clearByName(activity, "ACTIVITY_ID");
		activity.findViewById(R.id.btn_exit).setVisibility(View.GONE);
		FileUtils.deleteRecursively(activity.getExternalCacheDir() + File.separator + "userInfo");
		dialog.dismiss();

		activity.logout(dialog);
	}

}
