/*
 * Loads the cached career list from the activity's cache file on a background thread, then parses
 * it on the UI thread, with the loading dialog shown meanwhile. If reading the file fails, the
 * content passed on is null. If parsing throws, the task falls back to fetching the careers from
 * the server, whose reply is cached again by CareerRequestCallback.
 */
package com.solretix.carjob.activity;

import android.os.AsyncTask;

import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;

class CareerLoadTask extends AsyncTask<Void, Void, String> {

	final CareerActivity activity;

	CareerLoadTask(CareerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		LoadingDialog.show(activity);
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.fetchContent(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	/**
	 * 读取内容
	 */
	protected String fetchContent(Void... params) {
		String city = null;
		try {
			city = FileUtils.readFile(this.activity.cacheFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return city;
	}

	/**
	 * 后续处理
	 */
	protected void handleResult(String city) {
		try {
			super.onPostExecute(city);
			activity.parseCareerList(city);
		} catch (Exception e) {
			e.printStackTrace();

			this.activity.fetchCareersFromServer();
		}
	}

}
