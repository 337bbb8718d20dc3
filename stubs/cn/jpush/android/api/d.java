// Stand-in for the JPush JPushInterface under the name some callers use (cn.jpush.android.api.d),
// written from this app's calls: b resumePush, c stopPush, d onResume, e onPause.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class d {

	/** resumePush */
	public static void b(Context context) {
		JPushInterface.stopped = false;
	}

	/** stopPush */
	public static void c(Context context) {
		JPushInterface.stopped = true;
	}

	/** onResume: push statistics, which the stand-in does not keep */
	public static void d(Activity activity) {
	}

	/** onPause: push statistics, which the stand-in does not keep */
	public static void e(Activity activity) {
	}
}
