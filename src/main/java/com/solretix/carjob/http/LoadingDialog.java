/*
 * Shows a single app-wide loading dialog through static show and close methods. show always closes
 * any existing instance before creating a new one, so at most one dialog is tracked at a time, and
 * close dismisses it and clears the reference.
 */
package com.solretix.carjob.http;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;

public class LoadingDialog extends Dialog {

	private static LoadingDialog instance;

	private boolean cancelable;// 是否监听系统返回键
	private String message;// 对话框信息
	private Context context;
	private View view;

	private TextView messageView;

	private LoadingDialog(Context context, String message, boolean cancelable) {
		super(context, R.style.http_dialog);
		this.cancelable = cancelable;
		this.message = message;
		initView();
	}

	private void initView() {
		context = getContext();
		view = View.inflate(context, R.layout.http_progress_dialog, null);
		messageView = (TextView) view.findViewById(R.id.progress_dialog_text);
		// A null or empty message leaves the layout's own text in the TextView.
		if (message != null && message.length() > 0) { // 自定义文本
			messageView.setText(message);
		}

		// cancelable is passed to setCancelable, which decides whether the back key can dismiss
		// the dialog.
		super.setCancelable(cancelable);
		super.setContentView(view);
	}

	/**
	 * 显示默认加载框
	 * 
	 * @param context
	 */
	public static void show(Context context) {
		show(context, true);
	}

	/**
	 * 显示默认加载框
	 * 
	 * @param context
	 * @param cancelable
	 */
	public static void show(Context context, boolean cancelable) {
		show(context, null, cancelable);
	}

	/**
	 * 显示加载框
	 * 
	 * @param context
	 * @param message
	 * @param cancelable
	 */
	public static void show(Context context, String message, boolean cancelable) {
		close(); // dismiss一遍，防止调用show 2遍出现问题
		instance = new LoadingDialog(context, message, cancelable);
		instance.show();
	}

	public static void close() {
		try {

			if (instance != null) {
				instance.dismiss();
				// instance is cleared only after dismiss returns; if dismiss throws, the exception
				// is printed and the old reference stays.
				instance = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
