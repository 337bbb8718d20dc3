/*
 * Packages one queued HTTP call, holding an int method code, a URL, body parameters and a string
 * callback, which HttpRequestQueue reads back when the item's turn comes.
 */
package com.solretix.carjob.http;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * 队列请求项
 * 
 * 请求项，填充请求地址、参数、回调方法
 * 
 */
public class HttpRequestItem {
	private int method;
	public int getMethod() {
		return method;
	}

	private String url;
	private RequestParams params;
	private RequestCallBack<String> callback;

	public String getUrl() {
		return url;
	}

	public RequestParams getParams() {
		return params;
	}

	public HttpRequestItem(int method, String url, Map<String, Object> params,
			RequestCallBack<String> callback) {
		this.method = method;
		this.url = url;
		// params is always null while the constructor runs, so each item gets a fresh
		// RequestParams.
		if (this.params == null) {
			this.params = new RequestParams();
		}
		// The whole map is sent as one body parameter named json, serialized by org.json; the log
		// line below serializes the same map separately with fastjson.
		this.params.addBodyParameter("json", new JSONObject(params).toString());
		this.callback = callback;
		LogUtils.info("请求的数据====https://api.example/app_v1.0/"
				+ JSON.toJSONString(params));

	}

	public RequestCallBack<String> getCallback() {
		return callback;
	}

}
