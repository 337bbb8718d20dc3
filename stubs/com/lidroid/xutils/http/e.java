// Stand-in for the xUtils ResponseInfo under the name its callers use (http.e), written from this
// app's calls: the reply of a request, its body in field a.
package com.lidroid.xutils.http;

public class e<T> {

	/** the reply body */
	public T a;
}
