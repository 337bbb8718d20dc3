/*
 * Logs a crash for a thread that died. It builds a message from the thread name and the error's
 * message and localized message, prints the stack trace, and logs the message and thread name. It
 * runs on its own thread so the crash handler can join it before it ends the process.
 */
package com.solretix.carjob.util.version;

import android.os.Looper;

import com.solretix.carjob.util.LogUtils;

/**
 * 主线程异常日志记录线程
 */
class CrashReportThread extends Thread {
	final UpgradeCrashHandler owner;
	final Thread thread;
	final Throwable error;

	CrashReportThread(UpgradeCrashHandler crashHandler, Thread thread,
			Throwable error) {
		owner = crashHandler;
		this.thread = thread;
		this.error = error;
	}

	@Override
	public void run() {
		// A looper must exist on this thread, or Looper.myLooper() below returns null and the
		// quitSafely call fails.
		Looper.prepare();
		StringBuilder msg = new StringBuilder();
		msg.append("At thread: " + thread.getName());
		msg.append("\nException is :\n" + error.getMessage()).append("\n")
				.append(error.getLocalizedMessage());
		error.printStackTrace();
		LogUtils.error("崩溃异常========\n" + msg.toString());
		LogUtils.error("崩溃异常========" + thread.getName());
		// nothing more is posted here: the loop ends once the queue is done, so the crash handler's wait ends
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
