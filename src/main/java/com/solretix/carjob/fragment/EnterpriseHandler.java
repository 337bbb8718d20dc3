/*
 * Handler that reloads company info when a message with what 0 arrives, reading the fragment's
 * companyId at that moment; it ignores other codes.
 */
package com.solretix.carjob.fragment;

import android.os.Handler;
import android.os.Message;

class EnterpriseHandler extends Handler {

	final EnterpriseFragment fragment;

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			fragment.loadCompanyInfo(fragment.companyId);
			break;

		}
	}

	EnterpriseHandler(EnterpriseFragment enterpriseFragment) {
		fragment = enterpriseFragment;
	}
}
