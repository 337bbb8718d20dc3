/*
 * Resolves the user's expected cities into province, city and region names. doInBackground reads
 * the cached city-list JSON, and onPostExecute parses it on the main thread. If reading or parsing
 * fails, onPostExecute requests the list from the server, and OpportunityFragmentCityCallback
 * caches the reply and calls parseCityList again. parseCityList appends one SelectedCity per
 * matched expected city to fragment.selectedCities, copies the first three levels into
 * searchRequest, then resets the fragment's paging.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.CityListVo;
import com.solretix.carjob.entity.CityVo;
import com.solretix.carjob.entity.LoginVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.FileUtils;

import java.util.ArrayList;

import net.tsz.afinal.core.AsyncTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

class OpportunityFragmentCityTask extends AsyncTask<Void, Void, String> {
	final OpportunityFragment						fragment;
	final String												filePath;
	final ArrayList<LoginVo.ExpectCity>	cities;

	OpportunityFragmentCityTask(OpportunityFragment fragment, String filePath, ArrayList<LoginVo.ExpectCity> cities) {
		this.fragment = fragment;
		this.filePath = filePath;
		this.cities = cities;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		// A failed read returns null; parsing then fails on it, which sends onPostExecute to its
		// server fetch.
		String jsonString = null;
		try {
			jsonString = FileUtils.readFile(filePath);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	void parseCityList(String jsonString) {
		CityListVo cityVo = JSON.parseObject(jsonString, CityListVo.class);
		// listIndex counts expected cities from 0 and is bumped before matching, so an unmatched
		// city still uses up its slot.
		int listIndex = -1;
		for (LoginVo.ExpectCity tmpCity : cities) {
			SelectedCity city = new SelectedCity();
			city.cityId = tmpCity.getId();
			listIndex++;
			for (CityVo tmp : cityVo.getList()) {
				if (tmpCity.getId().equals(tmp.getCityId())) {
					city.level = tmp.getLevel();
					// Only the first three expected cities set searchRequest levels, e.g. the
					// second city's level goes to setLevel2.
					if (listIndex == 0) {
						fragment.searchRequest.setLevel1(tmp.getLevel());
					}
					else if (listIndex == 1) {
						fragment.searchRequest.setLevel2(tmp.getLevel());
					}
					else if (listIndex == 2) {
						fragment.searchRequest.setLevel3(tmp.getLevel());
					}
					// level 1 表示省 、 2表示市 、 3表示区
					if ("1".equals(tmp.getLevel())) {
						city.province = tmp.getCityName();
						city.city = "全部";
					}
					else if ("2".equals(tmp.getLevel())) {
						city.city = tmp.getCityName();
						city.region = "全部";
						// For a level-2 entry, the province is the entry whose id equals its
						// lastCityId.
						for (CityVo tmpInner : cityVo.getList()) {
							if (tmpInner.getCityId().equals(tmp.getLastCityId())) {
								city.province = tmpInner.getCityName();
								break;
							}
						}
					}
					else if ("3".equals(tmp.getLevel())) {
						city.region = tmp.getCityName();
						// A level-3 entry walks up two parents: its lastCityId gives the city, and
						// that city's lastCityId gives the province.
						for (CityVo tmpInner : cityVo.getList()) {
							if (tmpInner.getCityId().equals(tmp.getLastCityId())) {
								city.city = tmpInner.getCityName();
								for (CityVo tmpInner2 : cityVo.getList()) {
									if (tmpInner2.getCityId().equals(tmpInner.getLastCityId())) {
										city.province = tmpInner2.getCityName();
										break;
									}
								}
								break;
							}
						}
					}
					// A city is added only when a matching entry was found, and the break stops at
					// the first match.
					fragment.selectedCities.add(city);
					break;
				}
			}
		}
		// Runs after every expected city has been tried, including when none matched.
		fragment.resetPaging();
	}

	@Override
	protected void onPostExecute(String jsonString) {
		try {
			super.onPostExecute(jsonString);
			parseCityList(jsonString);
		}
		catch (Exception e) {
			e.printStackTrace();
			// cached city list unusable, fetch it from the server
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("por", "201");
			httpUtils.send("https://api.jobs.example/app_v1.0/", params, new OpportunityFragmentCityCallback(this, params));
		}
	}
}
