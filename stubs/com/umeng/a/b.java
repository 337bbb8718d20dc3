// Stand-in for the Umeng analytics MobclickAgent (com.umeng.a.b), written from this app's calls:
// a onPause, b onResume. No analytics are sent, so both do nothing.
package com.umeng.a;

import android.content.Context;

public class b {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
