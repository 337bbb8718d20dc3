/*
 * Handles the reply to a set-password request from SetPasswordActivity. onStart shows the loading
 * dialog and logs the request. onSuccess parses a BaseVo and reacts to its code. onFailure closes
 * the dialog and shows a generic server error.
 */
package com.solretix.carjob.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class SetPasswordCallback extends RequestCallBack<String> {

	final RequestParams params;

	final SetPasswordActivity activity;

	SetPasswordCallback(SetPasswordActivity activity, RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// If parsing fails, this empty BaseVo remains, and its null code matches neither branch.
		// The toast then shows the fallback message set in the catch.
		BaseVo vo = new BaseVo();

		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			vo.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);

		// Code "4" reports an expired code. Code "200" confirms and opens LoginActivity, but does
		// not finish this screen or set a result.
		if ("4".equals(vo.getCode())) {
			activity.showToast("验证码已经过期，请重新获取");
		} else if ("200".equals(vo.getCode())) {
			activity.showToast("设置密码成功");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			activity.showToast(vo.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();

		activity.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();

		LoadingDialog.show(activity, true);
		RequestUrlLogger.logRequestUrl(this.params);
	}

}
