/*
 * Receives JPush's result for setting the device alias and only logs it: a result of 0 is logged
 * as success, and any other value as a failure.
 */
package com.solretix.carjob.app;

import cn.jpush.android.api.TagAliasCallback;

import com.solretix.carjob.util.LogUtils;

import java.util.Set;

class AliasCallbackListener implements TagAliasCallback {

	final CarApplication application;

	AliasCallbackListener(CarApplication application) {
		this.application=application;
	}

	@Override
	public void gotResult(int result, String alias, Set<String> tags) {
		// 接受改变后的结果
		LogUtils.error("setAlias==> responseCode==" + result);

		if (0 == result) {
			// 表示接收到了个推消息
			LogUtils.error("接收到了个推消息");
		} else {
			LogUtils.error("接收到了个推消息失败了。。。。");
		}
	}
}
