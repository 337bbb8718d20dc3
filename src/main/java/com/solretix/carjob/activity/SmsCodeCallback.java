/*
 * Handles the reply to a verification-code request from SetPasswordActivity. On success it logs
 * cookie names from the shared HttpUtils client and starts the resend countdown. It then parses a
 * GetCodeVo and, for code 200, stores the sent code and session id on the activity; other codes
 * show the server's message.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.GetCodeVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Objects;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class SmsCodeCallback extends RequestCallBack<String> {

	final HttpUtils httpUtils;
	final RequestParams params;
	final SetPasswordActivity activity;

	SmsCodeCallback(SetPasswordActivity activity, HttpUtils httpUtils, RequestParams params) {
		this.activity = activity;
		this.httpUtils = httpUtils;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		DefaultHttpClient httpClient = (DefaultHttpClient) this.httpUtils.getHttpClient();

		httpClient.getCookieStore();
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			// only the cookie name is logged, its value is a session secret
			LogUtils.info(String.format("%s=***", cookies.get(i).getName()));
		}
		
		// The countdown starts before the body is read, so it also runs when the reply carries an
		// error code or does not parse.
		activity.startCountdown();
		GetCodeVo vo = new GetCodeVo();

		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, GetCodeVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			vo.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);

		// sentCode and sessionId change only on "200"; any other code leaves the values from an
		// earlier request in place.
		if ("200".equals(vo.getCode())) {
			activity.sentCode = vo.getAuthCode();
			activity.sessionId = vo.getSessId();
		} else {
			activity.showToast(vo.getMessage());
		}
	}

	/**
	 * A transport failure never reaches startCountdown, so no countdown runs for it.
	 */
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
