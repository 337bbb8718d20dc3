/*
 * Logs, at error level, a URL-style string: a fixed base, then "?", then name=value pairs from the
 * body and file parameters, each followed by "&".
 */
package com.solretix.carjob.util;

import java.util.List;

import org.apache.http.NameValuePair;
import com.lidroid.xutils.http.RequestParams;

public class RequestUrlLogger {
	
	/**
	 * 打印请求的链接
	 * @param params
	 */
	public static void logRequestUrl(RequestParams params){
		StringBuilder sb=new StringBuilder("https://api.service.example/app_v1.0/");
		List<NameValuePair> bodyParams=params.getBodyParams();
		List<NameValuePair> fileParams=params.getFileParams();
		sb.append("?");
		if(bodyParams!=null){
			for(NameValuePair nvp:bodyParams){
				sb.append(nvp.getName()).append("=").append(nvp.getValue()).append("&");
			}
		}
		if(fileParams!=null){
			for(NameValuePair nvp:fileParams){
				sb.append(nvp.getName()).append("=").append(nvp.getValue()).append("&");
			}
		}
		// Removes the last character. This is the trailing "&" when there are parameters, and the
		// "?" itself when there are none.
		sb.deleteCharAt(sb.length()-1);
		LogUtils.error("请求  "+sb.toString());	
	}
}
