// Stand-in for the xUtils RequestCallBack, written from this app's calls. HttpUtils calls these on
// the main looper: a() when the request starts, a(int, ResponseInfo) on success (which passes the
// reply on to a(int, e) unless overridden), a(int, long, long, boolean) for upload progress and
// a(int, HttpException, String) on failure. The leading int is the HTTP status (0 if none).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.e;

public abstract class RequestCallBack<T> {

	public void a() {
	}

	public void a(int statusCode, ResponseInfo<T> responseInfo) {
		a(statusCode, (e<T>) responseInfo);
	}

	public void a(int statusCode, e<T> responseInfo) {
	}

	public void a(int statusCode, long total, long current, boolean isUploading) {
	}

	public abstract void a(int statusCode, HttpException error, String msg);
}
