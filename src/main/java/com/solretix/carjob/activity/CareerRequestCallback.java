package com.solretix.carjob.activity;

import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

/**
 * 请求回调
 */
class CareerRequestCallback extends com.lidroid.xutils.http.a.d<String> {
	final CareerActivity activity;

	final com.lidroid.xutils.http.d requestParams;

	CareerRequestCallback(CareerActivity activity, com.lidroid.xutils.http.d requestParams) {
		this.activity = activity;
		this.requestParams = requestParams;
	}

	@Override
	public void a() {
		super.a();
		// 记录日志
		RequestUrlLogger.logRequestUrl(this.requestParams);
	}

	@Override
	public void  a(int statusCode, com.lidroid.xutils.http.e<String> response) {
		try {
			// The response is written to the cache only when parseCareerList returns true.
			if (activity.parseCareerList(response.a)) {
				FileUtils.writeFile(activity.cacheFilePath, response.a);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			activity.showToast("服务器异常 ，请稍后重试");
		}
	}

	/**
	 * On failure, closes the loading dialog and shows a generic error.
	 */
	@Override
	public void a(int statusCode, HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
	}

}
