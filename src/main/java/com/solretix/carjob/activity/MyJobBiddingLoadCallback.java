/*
 * Handles one page load of the user's application records. onStart logs the request and shows the
 * dialog once per activity flag. onSuccess records the read time, merges the parsed page into the
 * adapter, sets whether more pages can be pulled and advances currentPage. onFailure stops the
 * list indicators, closes the dialog and toasts the library's message.
 */
package com.solretix.carjob.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobAplyRecordListVo;
import com.solretix.carjob.entity.JobAplyRecordVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class MyJobBiddingLoadCallback extends RequestCallBack<String> {
	final MyJobBiddingActivity activity;

	final RequestParams request;

	MyJobBiddingLoadCallback(MyJobBiddingActivity activity,
			RequestParams request) {
		this.activity = activity;

		this.request = request;
	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(request);

		// The flag is cleared on first use, so only the first request shows the dialog until the
		// activity sets showLoadingDialog again.
		if (activity.showLoadingDialog) {
			LoadingDialog.show(activity);
			activity.showLoadingDialog = false;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.stopRefresh();

		activity.listView.stopLoadMore();

		if (CarApplication.checkResponse(responseInfo)) 
		{
			// Every accepted reply stores the current time in whole seconds under
			// "READ_COMPANY_TIME", before the body is parsed. For example, 12345678 ms is stored
			// as 12345.
			SpUtils.putValue(activity, "READ_COMPANY_TIME", System.currentTimeMillis() / 1000L);
			JobAplyRecordListVo jobItemList = JSON.parseObject(
					responseInfo.result, JobAplyRecordListVo.class);

			// Page 1 clears the old rows and attaches the empty view without changing the empty
			// view's visibility.
			if (activity.currentPage == 1) 
			{
				activity.adapter.clearItems();
				activity.listView.setEmptyView(activity.emptyView);
			}

			ArrayList<JobAplyRecordVo> jobItems = jobItemList.getList();

			if ((jobItems != null) && (jobItems.size() > 0)) 
			{
				activity.adapter.addItems(jobItems);

				// Pages hold 20 items: a full page keeps load-more on, and a shorter one ends
				// paging. Only pages after the first toast that everything is loaded.
				if (jobItems.size() < 20) 
				{
					activity.listView.setPullLoadEnable(false);

					if (1 != activity.currentPage)
						activity.showToast("已经全部加载完毕");
				} else 
				{
					activity.listView.setPullLoadEnable(true);
				}
			} else 
			{
				activity.listView.setPullLoadEnable(false);
			}

			// The page advances on every accepted reply, including an empty page.
			activity.currentPage += 1;
		}
	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
		activity.listView.stopRefresh();

		activity.listView.stopLoadMore();

		LoadingDialog.close();

		// The failure message goes straight to a short Toast rather than through the activity's
		// showToast.
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
