/*
 * Receives the city list from the server when the cached copy could not be used: writes the raw
 * reply to the task's cache file, closes the loading dialog, and on an accepted reply has the task
 * parse it into the fragment's selected cities.
 */
package com.solretix.carjob.fragment;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

class OpportunityFragmentCityCallback extends RequestCallBack<String> {
	final OpportunityFragmentCityTask	task;
	final RequestParams		params;

	OpportunityFragmentCityCallback(OpportunityFragmentCityTask task, RequestParams params) {
		this.task = task;
		this.params = params;
	}

	@Override
	public void onStart() {
		super.onStart();
		RequestUrlLogger.logRequestUrl(params);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg1) {
		// The reply is cached before checkResponse runs, so a rejected reply is written to the
		// file as well.
		FileUtils.writeFile(task.filePath, arg1.result);
		LoadingDialog.close();
		if (CarApplication.checkResponse(arg1)) {
			String jsonString = arg1.result;
			task.parseCityList(jsonString);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {}
}
