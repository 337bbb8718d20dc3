// Stand-in for the xUtils RequestCallBack, written from this app's calls. HttpUtils calls these on
// the main looper: onStart() when the request starts, onSuccess(ResponseInfo) with the reply,
// onLoading(long, long, boolean) for upload progress and onFailure(HttpException, String) on failure.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	/**
	 * Has an empty default body here, unlike xUtils, where onSuccess is abstract and every
	 * callback must implement it.
	 */
	public void onSuccess(ResponseInfo<T> responseInfo) {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onFailure(HttpException error, String msg);
}
