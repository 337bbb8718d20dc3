/*
 * Shows ActItemVo rows in a pull-to-refresh list and loads them page by page over HTTP. The list
 * view calls back into onRefresh and onLoadMore, which set the page counter and pass it to
 * loadPage. loadPage posts the request and hands the reply to AcFragmentCallback, together with
 * this fragment, the page string and the parameters. actItems is the same list the adapter draws
 * from, so rows added to it show once the adapter is notified.
 */
package com.solretix.carjob.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.ActItemAdapter;
import com.solretix.carjob.entity.ActItemVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class AcFragment extends CarBaseFragment implements PullListener{

	/**
	 * Cached by getInstance and cleared in onDestroy, so the first getInstance after a destroy
	 * builds a new fragment.
	 */
	private static AcFragment instance;
	
	private ArrayList<ActItemVo> actItems = new ArrayList<ActItemVo>();
	AbPullListView listView;
	ActItemAdapter adapter;
	int page = 1;
	
	public static AcFragment getInstance() {
		if (instance == null) {
			synchronized (EnterpriseImpressFragment.class) {
				if (instance == null) {
					instance = new AcFragment();
				}
			}
		}
		return instance;
	}
	
	@Override
	View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.info("AcFragment.createView");
		return inflater.inflate(R.layout.act_fragment, null);
	}

	@Override
	void initView(View view) {
		listView = (AbPullListView)findView(view, R.id.actListView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAbOnListViewListener(this);
		adapter = new ActItemAdapter(activity, actItems);
		listView.setAdapter(adapter);
		page = 1;
		// nothing loaded yet: let the list view start the first refresh
		if(actItems.size() == 0) {
			listView.startRefresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	
	/**
	 * Posts a fixed page size of 10 with the page number as a string; for example, one onLoadMore
	 * after a refresh sends currentPage "2".
	 */
	private void loadPage(String mPage) {
		LogUtils.info("执行了印象数据的请求。。。。。。。。。。。。");
		HttpUtils httpUtils = new HttpUtils() ;
		RequestParams params = new RequestParams() ;
		params.addBodyParameter("por", "400");
		params.addBodyParameter("currentPage", mPage);
		params.addBodyParameter("pageSize", "10");
		
		String url = "https://api.carjob.example/app_v1.0/";

		httpUtils.send(url, params, new AcFragmentCallback(this, mPage, params));
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1, whatever pages were loaded before.
		page = 1;
		loadPage("" + page);
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the request, so page already holds the number being
		// loaded. AcFragmentCallback steps it back when that page fails.
		page++;
		loadPage("" + page);
	}
	
}
