package com.solretix.carjob.fragment;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

class OpportunityFragmentCityCallback extends com.lidroid.xutils.http.a.d<String> {
	final OpportunityFragmentCityTask	task;
	final com.lidroid.xutils.http.d		params;

	OpportunityFragmentCityCallback(OpportunityFragmentCityTask task, com.lidroid.xutils.http.d params) {
		this.task = task;
		this.params = params;
	}

	@Override
	public void a() {
		super.a();
		RequestUrlLogger.logRequestUrl(params);
	}

	@Override
	public void a(int arg0, com.lidroid.xutils.http.e<String> arg1) {
		FileUtils.writeFile(task.filePath, arg1.a);
		LoadingDialog.close();
		if (CarApplication.checkResponse(arg1)) {
			String jsonString = arg1.a;
			task.parseCityList(jsonString);
		}
	}

	@Override
	public void a(int arg0, HttpException arg1, String arg2) {}
}
