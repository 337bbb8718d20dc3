/*
 * Runs a list of HttpRequestItem calls one after another while a loading dialog is shown. execute
 * checks connectivity, opens the dialog and sends the first item; each later call to next sends
 * the following item, and once index passes the end the dialog is closed. loadCurrent copies
 * method, url, params and callback from the current item just before each send.
 */
package com.solretix.carjob.http;

import android.content.Context;

import com.solretix.carjob.activity.CarBaseActivity;
import com.solretix.carjob.util.NetworkUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.LinkedList;

/**
 * 接口请求队列
 * 
 * 接口请求队列，处理同一个界面多个接口先后请求的情况
 * 
 */
public class HttpRequestQueue {

	/**
	 * 请求列表
	 */
	private LinkedList<HttpRequestItem> queue = new LinkedList<HttpRequestItem>();

	/**
	 * 等待队列
	 */
	private LinkedList<HttpRequestItem> pendingQueue = new LinkedList<HttpRequestItem>();
	/**
	 * 失败队列
	 */
	private LinkedList<HttpRequestItem> failedQueue = new LinkedList<HttpRequestItem>();

	/**
	 * 当前取第几个
	 */
	private int index = 0;
	private Context context;

	public HttpRequestQueue(Context context) {
		this.context = context;
	}

	/**
	 * 添加一个请求
	 */
	public void add(HttpRequestItem item) {
		queue.add(item);
	}

	/**
	 * 获取一个请求
	 * 
	 * @param position
	 *            取第几个
	 * @return
	 */
	public HttpRequestItem get(int position) {
		return queue.get(position);
	}

	/**
	 * 执行请求队列，调用此方法会首先显示加载框
	 */
	public void execute() {

		// 返回 -1 表示网络不可用
		if (NetworkUtil.getNetworkType(context) == -1) {
			// With no network, a toast appears only when the context is a CarBaseActivity;
			// otherwise nothing is shown and no request is sent.
			if (context instanceof CarBaseActivity) {
				((CarBaseActivity) context).showToast("网络不可用");
			}
		} else {
			showLoading();
			if (queue.size() <= 0) {
				throw new IllegalStateException("mQueue size must > 0");
			}
			next(0);
		}
	}

	/**
	 * 请求下一个任务
	 * 
	 * @param error_code
	 *            2：网络错误，当前请求放入失败队列
	 */
	public void next(int error_code) {
		// This check must run before loadCurrent, because currentItem still refers to the request
		// that just finished.
		if (error_code == 2) {
			// 如果上一个请求网络失败，把任务放入失败队列
			failedQueue.add(currentItem);
		}

		// Example with two items: execute calls next(0) at index 0, sending item 0 and moving
		// index to 1; the next call sends item 1 and sets index to 2; a third call finds 2 >= 2
		// and closes the dialog.
		if (index >= queue.size()) {
			// 全部执行完毕
			hideLoading(); // 隐藏加载框

		} else {
			loadCurrent(); // 取出下一个请求
			index++; // 索引往后移
			httpHandler.setRequestMethod(method);
			httpHandler.setRequestQueue(this);
			httpHandler.send(url, params, callback);
		}
	}

	/**
	 * HTTP请求方法
	 */
	private int method;
	/**
	 * 接口地址
	 */
	private String url;
	/**
	 * 接口参数
	 */
	private RequestParams params;
	/**
	 * 回调方法
	 */
	private RequestCallBack<String> callback;
	/**
	 * Xutils网络访问对象
	 */
	private HttpUtils httpHandler = new HttpUtils();
	/**
	 * 当前请求的对象
	 */
	private HttpRequestItem currentItem;

	/**
	 * 加载请求
	 */
	private void loadCurrent() {
		currentItem = get(index); // 取出下一个请求
		method = currentItem.getMethod();
		url = currentItem.getUrl();
		params = currentItem.getParams();
		callback = currentItem.getCallback();
	}

	/**
	 * 显示加载框
	 */
	private void showLoading() {
		LoadingDialog.show(context, true);
	}

	/**
	 * 隐藏加载框
	 */
	private void hideLoading() {
		LoadingDialog.close();
	}

}
