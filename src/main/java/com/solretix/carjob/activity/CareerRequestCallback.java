/*
 * Receives the career list from the server for CareerActivity. The raw reply is written to the
 * cache file only when parseCareerList reports success, so CareerLoadTask can read a valid copy
 * next time. An exception from parsing or writing shows the server error toast. A network failure
 * closes the loading dialog and shows the same toast.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 请求回调
 */
class CareerRequestCallback extends RequestCallBack<String> {
	final CareerActivity activity;

	final RequestParams requestParams;

	CareerRequestCallback(CareerActivity activity, RequestParams requestParams) {
		this.activity = activity;
		this.requestParams = requestParams;
	}

	@Override
	public void onStart() {
		super.onStart();
		// 记录日志
		RequestUrlLogger.logRequestUrl(this.requestParams);
	}

	@Override
	public void  onSuccess(ResponseInfo<String> response) {
		try {
			if (activity.parseCareerList(response.result)) {
				FileUtils.writeFile(activity.cacheFilePath, response.result);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			activity.showToast("服务器异常 ，请稍后重试");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
	}

}
