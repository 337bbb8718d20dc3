// Stand-in for the xUtils ResponseInfo, written from this app's calls. Extends http.e (the other
// name callers use) and holds the body in both fields: result and a.
package com.lidroid.xutils.http;

public class ResponseInfo<T> extends e<T> {

	public T result;

	public ResponseInfo(T body) {
		result = body;
		a = body;
	}
}
