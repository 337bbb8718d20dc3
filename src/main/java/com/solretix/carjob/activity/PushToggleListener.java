/*
 * Turns push notifications on or off from the settings toggle. The choice is saved under
 * KEY_PUSH_MSG before JPush is resumed or stopped with the application context.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.slip.ToggleButton;
import cn.jpush.android.api.JPushInterface;

/**
 * 消息通知Toggle事件
 */
class PushToggleListener implements ToggleButton.OnToggleChangedListener {

	final SettingActivity activity;

	PushToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean flag) {
		if (flag) {
			SpUtils.putValue(activity, "KEY_PUSH_MSG", true);
			JPushInterface.resumePush(this.activity.getApplicationContext());
		} else {
			SpUtils.putValue(activity, "KEY_PUSH_MSG", false);
			JPushInterface.stopPush(this.activity.getApplicationContext());
		}
	}
}
