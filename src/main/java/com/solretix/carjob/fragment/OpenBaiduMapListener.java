/*
 * Dialog button handler that closes the dialog and then passes the fragment's context to the Baidu
 * map SDK's OpenClientUtil.getLatestBaiduMapApp.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.baidu.mapapi.utils.OpenClientUtil;

class OpenBaiduMapListener implements SweetAlertDialog.OnSweetClickListener {

	final EnterpriseFragment fragment;

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
		OpenClientUtil.getLatestBaiduMapApp(fragment.context);
	}

	OpenBaiduMapListener(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
