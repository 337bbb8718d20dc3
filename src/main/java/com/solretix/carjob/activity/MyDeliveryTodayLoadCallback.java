/*
 * Handles one page load of today's deliveries. onSuccess merges the parsed page into the adapter,
 * sets whether more pages can be pulled and advances currentPage. onFailure stops the list
 * indicators, closes the dialog and toasts the library's message.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobDeliveryTodayListVo;
import com.solretix.carjob.entity.JobDeliveryTodayVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class MyDeliveryTodayLoadCallback extends RequestCallBack<String> {
	final MyDeliveryTodayActivity activity;
	final RequestParams request;


	MyDeliveryTodayLoadCallback(MyDeliveryTodayActivity activity,
								RequestParams request) {
		this.activity = activity;

		this.request = request;

	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(request);

		// The activity's isFirstLoad flag is cleared here, so only the first request of the
		// activity shows the dialog. Later refreshes and page loads run without it.
		if (activity.isFirstLoad) {
			LoadingDialog.show(activity);
			activity.isFirstLoad = false;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.stopRefresh();

		activity.listView.stopLoadMore();

		// A reply that fails checkResponse changes neither the list nor currentPage.
		if (CarApplication.checkResponse(responseInfo)) {
			JobDeliveryTodayListVo jobItemList = JSON.parseObject(
					responseInfo.result, JobDeliveryTodayListVo.class);

			if (activity.currentPage == 1) {
				activity.adapter.clearItems();
				activity.listView.setEmptyView(activity.emptyView);
				activity.emptyView.setVisibility(View.VISIBLE);
			}

			ArrayList<JobDeliveryTodayVo> jobItems = jobItemList.getList();

			if ((jobItems != null) && (jobItems.size() > 0)) {
				activity.adapter.addItems(jobItems);

				// Pages hold 20 items: a full page keeps load-more on, and a shorter page turns it
				// off. The "all loaded" toast appears only beyond page 1.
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

			// The page advances after every accepted reply, including an empty one.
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
