/*
 * Reloads the impressions from scratch on message 1: it resets the page to 1, empties the adapter
 * and requests page "1" for the fragment's company; other codes are ignored.
 */
package com.solretix.carjob.fragment;

import android.os.Handler;
import android.os.Message;

class EnterpriseImpressHandler extends Handler {
	final EnterpriseImpressFragment fragment;

	EnterpriseImpressHandler(EnterpriseImpressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.page = 1;
			fragment.adapter.clearItems();
			fragment.loadImpressions(fragment.companyId, fragment.page + "");
			break;
		}
	}
}
