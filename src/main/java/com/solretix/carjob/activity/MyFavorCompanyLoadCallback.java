/*
 * Handles one page load of the user's favourite companies. onStart logs the request and optionally
 * shows the dialog. onSuccess sets the adapter's image prefix from the reply, merges the page into
 * the adapter, decides whether more pages can be pulled and advances currentPage. onFailure stops
 * the list indicators, closes the dialog and toasts the library's message.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobFavorCompanyListVo;
import com.solretix.carjob.entity.JobFavorCompanyVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class MyFavorCompanyLoadCallback extends RequestCallBack<String> {
	final MyFavorCompanyActivity activity;
	final RequestParams request;

	final boolean showProgress;

	MyFavorCompanyLoadCallback(MyFavorCompanyActivity activity,
			RequestParams request, boolean showProgress) {
		this.activity = activity;

		this.request = request;

		this.showProgress = showProgress;
	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(request);

		if (showProgress)
			LoadingDialog.show(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.stopRefresh();

		activity.listView.stopLoadMore();

		// A reply that fails checkResponse leaves the list and currentPage as they were.
		if (CarApplication.checkResponse(responseInfo)) {
			JobFavorCompanyListVo jobItemList = JSON.parseObject(
					responseInfo.result, JobFavorCompanyListVo.class);

			// Page 1 clears the old rows and attaches the empty view, so a refresh replaces the
			// contents instead of adding to them.
			if (activity.currentPage == 1) {
				activity.adapter.clearItems();
				activity.listView.setEmptyView(activity.emptyView);
				activity.emptyView.setVisibility(View.VISIBLE);
			}

			// The prefix is set from each accepted reply before the rows are added, so every page
			// overwrites it with that reply's image host.
			activity.adapter.setImagePrefix(jobItemList.getImgHost());

			ArrayList<JobFavorCompanyVo> jobItems = jobItemList.getList();

			if ((jobItems != null) && (jobItems.size() > 0)) {
				activity.adapter.addItems(jobItems);

				// Pages hold 20 items: 20 keeps load-more on, and 12 turns it off. The toast
				// appears only beyond page 1.
				if (jobItems.size() < 20) {
					activity.listView.setPullLoadEnable(false);

					if (1 != activity.currentPage)
						activity.showToast("已经全部加载完毕");
				} else {
					activity.listView.setPullLoadEnable(true);
				}
			} else {
				activity.listView.setPullLoadEnable(false);
			}

			// The page advances on every accepted reply, even one with no rows.
			activity.currentPage += 1;
		}
	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
		activity.listView.stopRefresh();

		activity.listView.stopLoadMore();

		LoadingDialog.close();

		activity.showToast(msg);
	}
}
