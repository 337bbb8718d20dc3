// Stand-in for the xUtils ResponseInfo, written from this app's calls: the reply of a request, its
// body in field result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/** the reply body */
	public T result;

	/**
	 * Only the body is kept here, while the xUtils class also exposes the status code and headers.
	 */
	public ResponseInfo(T body) {
		result = body;
	}
}
