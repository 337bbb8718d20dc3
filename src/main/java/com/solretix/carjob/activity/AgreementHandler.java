/*
 * Receives agreement messages for SetPasswordActivity and copies them into the activity's state.
 * It sets the shared agreed flag, which PasswordTextWatcher also reads, and restyles the agree
 * icon and the finish button colour.
 */
package com.solretix.carjob.activity;

import android.os.Handler;
import android.os.Message;

import com.solretix.carjob.R;
import com.solretix.carjob.util.LogUtils;

class AgreementHandler extends Handler {

	final SetPasswordActivity activity;

	AgreementHandler(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Every message is logged before the switch. A what value other than 1 or 2 is logged and
		// changes nothing.
		LogUtils.error("用户是否同意了用户注册协议 what==" + message.what);
		switch (message.what) {
		case 1:
			activity.agreed = true;
			activity.agreeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.agree_done, 0, 0, 0);
			activity.finishButton.setBackgroundColor(activity.getResources().getColor(R.color.text_orange));
			break;
		case 2:
			activity.agreed = false;
			activity.agreeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.agree_un, 0, 0, 0);
			activity.finishButton.setBackgroundColor(activity.getResources().getColor(R.color.evaluate_bg));
			break;
		}
	}
}
