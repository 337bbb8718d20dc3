/*
 * Shows a company's job postings as a paged list. initView reads the company id from shared
 * preferences and requests the first page, and EnterpriseJobCallback receives this fragment and
 * the request params. showJobs renders a page, switches between the list and the no-data text, and
 * advances the page counter. The page counter and hasMore are state shared by loadJobs and
 * showJobs, and one instance is cached in a static field until onDestroy or clearInstance drops
 * it.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.AllJobAdapter;
import com.solretix.carjob.entity.AllJobItemVo;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.NoScrollDownFromTopListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class EnterpriseJobListFragment extends CarBaseFragment{
	/**
	 * getInstance creates this under the class lock only when it is null, and onDestroy resets it
	 * so that the next call builds a new fragment.
	 */
	private static EnterpriseJobListFragment instance;
	public NoScrollDownFromTopListView listView;
	AllJobAdapter adapter;
	Context context;

	/**
	 * Set false when each request starts and set true by showJobs only when a full page arrives;
	 * it decides whether pull-to-load is enabled.
	 */
	boolean hasMore;
	byte startPage=1;
	/**
	 * Sent as the request's pageSize and also compared with the result size in showJobs, so one
	 * value serves both uses.
	 */
	byte pageSize = 10;
	
	private TextView noDataText;
	private RelativeLayout listLayout;

	String companyId ="";
	/**
	 * The next page to request, starting at 1; showJobs increments it after every response,
	 * including null and empty ones.
	 */
	int page=1;
	private View footerView;

	public static EnterpriseJobListFragment getInstance(){
		if(instance == null) {
		    synchronized (EnterpriseJobListFragment.class) {
		          if(instance == null) {
		        	  instance = new EnterpriseJobListFragment();
		          }
		    }
		}
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance =null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
	
	
	@Override
	View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_enterprise_joblist,null);
	}
	 // Drops the cached instance together with its activity reference.
	 public static void clearInstance(){
        if (instance != null
                    && instance.activity != null)
            instance.activity=null;
        instance = null;
	 } 
	@Override
	void initView(View view) {
		listView = (NoScrollDownFromTopListView) findView(view, R.id.fragment_enterprise_joblist_listview);
		noDataText = (TextView) findView(view, R.id.fragment_enterprise_joblist_nodata);
		listLayout=(RelativeLayout) findView(view, R.id.fragment_enterprise_joblist_listview_rel);
		listLayout.setVisibility(View.GONE);
		noDataText.setText("\u6682\u65e0\u76f8\u5173\u804c\u4f4d~");
		footerView = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
		listView.setAbOnListViewListener(new EnterpriseJobRefreshListener(this));
		listView.setPullRefreshEnable(false);
		// The adapter is kept when the view is created again, so items already added stay in it.
		if(adapter == null){
			adapter = new AllJobAdapter(context,new ArrayList<AllJobItemVo>());
		}
		listView.setAdapter(adapter);
		companyId=SpUtils.getValue(context, "KEY_COMPANY_ID", "");
		listView.setOnItemClickListener(new JobItemClickListener(this));
		loadJobs(companyId,page+"");
		
	}
	

	
	void loadJobs(String companyId, String page){
		// Cleared before the request so pull-to-load stays off until showJobs has seen a full
		// page.
		hasMore = false;
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "306");
		params.addBodyParameter("company_id",companyId);
		params.addBodyParameter("currentPage", page);
		params.addBodyParameter("pageSize", pageSize+"");
		httpUtils.send("https://api.jobs.example/app_v1.0/", params, new EnterpriseJobCallback(this, params));
	}

	void showJobs(ArrayList<AllJobItemVo> jobs) {
		listView.removeFooterView(footerView);
		if (jobs != null) {
			listLayout.setVisibility(View.VISIBLE);
			// With pageSize 10, a reply of 10 rows sets hasMore true and a reply of 7 rows sets it
			// false.
			if (jobs.size() < pageSize) {
				hasMore = false;
			} else {
				hasMore = true;
			}
			

			// On the first page, an empty list switches to the no-data text, and a non-empty list
			// clears old items so a reload replaces them instead of appending.
			if (page == 1) {
				if (jobs.size() == 0) {
					noDataText.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				} else {
					noDataText.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.clearItems();
				}
			}
			adapter.addItems(jobs);

		} else {
			if (page == 1) {
				noDataText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
			}
			

		}
		listView.setPullLoadEnable(hasMore);
		// The end-of-data toast appears only after a later page, never after the first.
		if (!hasMore && page != 1) {
			showToast("\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
		}
		page++;
	}
	/**
	 * initView turns pull-to-refresh off, so it is enabled here before startRefresh is called.
	 */
	public void refresh(){
		listView.setPullRefreshEnable(true);
		listView.startRefresh();
	}

}
