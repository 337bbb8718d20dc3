/*
 * Reads the cached city list on a background thread using afinal's AsyncTask, then parses it on
 * the UI thread. While this runs, the root view is hidden and the loading dialog is shown. A read
 * failure passes null to the parser. Any exception thrown while parsing falls back to requesting
 * the city list from the server.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;

import net.tsz.afinal.core.AsyncTask;

class CityLoadTask extends AsyncTask<Void, Void, String> {

	final CityActivity activity;

	CityLoadTask(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.rootView.setVisibility(View.GONE);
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
			city = FileUtils.readFile(this.activity.cachePath);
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
			activity.parseCityResponse(city);
		} catch (Exception e) {
			e.printStackTrace();

			this.activity.requestCityList();
		}
	}

}
