/*
 * Process-wide default handler for uncaught exceptions. On the main thread, a CrashReportThread
 * logs the crash and is joined; then every tracked activity is finished and the process is killed.
 * On any other thread, a dialog with the error message is posted to the main thread and the
 * process keeps running.
 */
package com.solretix.carjob.util.version;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.solretix.carjob.util.ActivityStack;

/**
 * UncaughtException处理类
 * <br>当程序发生Uncaught异常的时候，有该类来接管程序，并记录错误日志。
 */
public class UpgradeCrashHandler implements Thread.UncaughtExceptionHandler {
	private Context context;
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static UpgradeCrashHandler instance = new UpgradeCrashHandler();

	private UpgradeCrashHandler() {
	}

	public static UpgradeCrashHandler getInstance() {
		return instance;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// The choice rests on the thread name, so only a thread named exactly main takes the fatal
		// path.
		if (t.getName().equals("main")) {
			
			// 记录错误信息后结束进程
			reportCrash(t, e);
			ActivityStack.finishAll();
			Process.killProcess(Process.myPid());
			System.exit(0);
		}
		else{
			// 非主线程异常，弹出对话框
			showErrorDialog(t, e);
		}
	}

	/**
	 * Must run before any background crash, because the error dialog is built with this context.
	 * It replaces any earlier default handler rather than chaining to it.
	 */
	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private void reportCrash(Thread t, Throwable e) {
		Thread report = new CrashReportThread(this, t, e);
		report.start();
		try {
			// the process ends only after the report is written
			report.join();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}
	
	private void showErrorDialog(Thread t, final Throwable e){
		// 弹出错误对话框, on the main thread: a dialog cannot be built on a thread without a looper
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setMessage(e.getMessage());
				alertDialog.show();
			}
		});
	}

	
}
