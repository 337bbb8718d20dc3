// Stand-in for the JPush JPushInterface, written from this app's calls. There is no push service
// here: init, debug mode and the notification number have nothing to set, the alias call answers
// with 0 on the main looper, and it keeps whether push is stopped (changed through
// cn.jpush.android.api.d).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	static boolean stopped;

	/** setDebugMode */
	public static void a(boolean debug) {
	}

	/** init */
	public static void a(Context context) {
	}

	/** setLatestNotificationNumber */
	public static void a(Context context, int maxNum) {
	}

	/** setAlias: the callback hears code 0 on the main looper */
	public static void a(Context context, final String alias, final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(0, alias, null);
			}
		});
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
