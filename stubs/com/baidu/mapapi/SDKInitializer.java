// Stand-in for the Baidu map SDK's SDKInitializer, written from this app's calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** nothing to set up: the stand-in map has no engine or key to check */
	public static void initialize(Context context) {
	}
}
