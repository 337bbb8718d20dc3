// Stand-in for the JPush JPushInterface, written from this app's calls. There is no push service
// here: init, debug mode, the notification number and the resume and pause statistics have nothing
// to set, the alias call answers with 0 on the main looper, and it keeps whether push is stopped.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	static boolean stopped;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
	}

	/** the callback hears code 0 on the main looper */
	public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always code 0 in this stub, with no server involved; JPush itself answers with
				// the result of registering the alias, which can be a nonzero error code.
				callback.gotResult(0, alias, null);
			}
		});
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	/** push statistics, which the stand-in does not keep */
	public static void onResume(Activity activity) {
	}

	/** push statistics, which the stand-in does not keep */
	public static void onPause(Activity activity) {
	}
}
