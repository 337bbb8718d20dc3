package com.solretix.carjob.util;

import android.util.Log;

import com.solretix.carjob.app.CarApplication;

/**
 * debugEnabled copies CarApplication.logEnabled once, at class load. info reads the flag live,
 * while the other levels keep the first value.
 */
public class LogUtils {
	
	/**
	 * Logcat过滤掉
	 */
	public static final boolean debugEnabled=CarApplication.logEnabled;
	/**
	 * Logcat搜索条件
	 */
	public static final String tag=CarApplication.LOG_TAG;
	
	
	/**
	 * information级别
	 * 
	 * @param message
	 */
	public static void info(Object message){
		if(CarApplication.logEnabled){
			if(message==null){
				// A null message is swapped for a non-null placeholder, so the recursion stops
				// after one level.
				info("标签"+tag+"的打印内容为空！");
				return;
			}
			Log.i(tag, message.toString());
		}
	}
	/**
	 * DEBUG级别
	 * 
	 * @param message
	 */
	public static void debug(Object message){
		if(debugEnabled){
			if(message==null){
				debug("标签"+tag+"的打印内容为空！");
				return;
			}
			Log.d(tag, message.toString());
		}
	}
	/**
	 * ERROR级别
	 * 
	 * @param message
	 */
	public static void error(Object message){
		if(debugEnabled){
			if(message==null){
				error("标签"+tag+"的打印内容为空！");
				return;
			}
			Log.e(tag, message.toString());
		}
	}

	/**
	 * WARN级别
	 * 
	 * @param message
	 */
	public static void warn(Object message){
		if(debugEnabled){
			if(message==null){
				warn("标签"+tag+"的打印内容为空！");
				return;
			}
			Log.w(tag, message.toString());
		}
	}

	/**
	 * 需要Exception日志的
	 * 
	 * @param message
	 * @param t
	 */
	public static void error(Object message,Throwable t){
		if(debugEnabled){
			if(message==null){
				// With a null message, the throwable is dropped and only the placeholder is
				// logged.
				error("标签"+tag+"的打印内容为空！");
				return;
			}
			Log.e(tag,message.toString(), t);
		}
	}
}
