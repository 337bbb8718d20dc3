/*
 * Handles the configuration request made from WelcomeActivity. On success it stores the reply's
 * project id under PROJECT_ID and the PHPSESSID cookie from the HttpUtils client's cookie store
 * under SESSIONID. It writes an empty string for either value when it is missing, so a successful
 * reply always overwrites the earlier values. Success and failure both set requestDone and call
 * finishIfReady, which WelcomeAnimationListener also calls.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.CityCareerConfig;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Objects;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class WelcomeConfigCallback extends RequestCallBack<String> {
	final WelcomeActivity activity;
	final HttpUtils httpUtils;
	final RequestParams params;

	WelcomeConfigCallback(WelcomeActivity activity,
			HttpUtils httpUtils, RequestParams params) {
		this.activity = activity;
		this.httpUtils = httpUtils;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		CityCareerConfig result = new CityCareerConfig();
		try{
			// An empty body parses to null: it counts as a reply that does not parse.
			result = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
					CityCareerConfig.class));
		}catch(Exception ex){
			ex.printStackTrace();
			result.setMessage("服务器异常 ，请稍后重试");
		}
		if(result.getProject_id() != null){
			SpUtils.putValue(activity, "PROJECT_ID", result.getProject_id());
			LogUtils.error("返回的projectId======"+result.getProject_id());
		}else{
			SpUtils.putValue(activity, "PROJECT_ID", "");
		}
		
		// Reads the cookies from the same HttpUtils client that sent this request, because that
		// client's cookie store holds what the server set.
		DefaultHttpClient httpClient = (DefaultHttpClient)httpUtils.getHttpClient();
		CookieStore cookieStore= httpClient.getCookieStore();
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		String sessonId = null;
		// Takes the first cookie named PHPSESSID, and any later matches are ignored.
		for(int i=0;i<cookies.size();i++){
			if("PHPSESSID".equals(cookies.get(i).getName())){
				sessonId = cookies.get(i).getValue();
				break;
			}
		}
		// 会话 id 不写入日志
		LogUtils.error("获得的sessionid====="+(sessonId != null ? "***" : null));
		if(sessonId != null){
			SpUtils.putValue(activity, "SESSIONID", sessonId);
			LogUtils.error("返回的SESSIONID======***");
		}else{
			SpUtils.putValue(activity, "SESSIONID", "");
		}

		activity.requestDone = true;
		activity.finishIfReady();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failed request still marks this side as done and leaves the stored PROJECT_ID and
		// SESSIONID as they were.
		activity.requestDone = true;
		activity.finishIfReady();
	}

	

	@Override
	public void onStart() {
		super.onStart();
		RequestUrlLogger.logRequestUrl(params);
	}
}
